/*
 * Holds bank details read by Gson: an address, a bank type and the financial institution's name,
 * under English property names mapped to German JSON keys.
 */
package ch.pelsanix.mobile.myhelsana.data.information

import ch.pelsanix.mobile.myhelsana.data.partner.AdresseDto
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.BankType
import com.google.gson.annotations.SerializedName

data class BankDataDto(

	@field:SerializedName("adresse")
	val address: AdresseDto? = null,

	@field:SerializedName("bankTyp")
	val bankType: BankType? = null,

	@field:SerializedName("finanzinstitut")
	val financialInstitution: String? = null
	)
