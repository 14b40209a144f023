package ch.pelsanix.mobile.myhelsana.data.information

import ch.pelsanix.mobile.myhelsana.data.partner.AdresseDto
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.BankType
import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields default to null, so address, bankType and financialInstitution are optional.
 */
data class BankDataDto(

	@field:c_2("adresse")
	val address: AdresseDto? = null,

	@field:c_2("bankTyp")
	val bankType: BankType? = null,

	@field:c_2("finanzinstitut")
	val financialInstitution: String? = null
	)
