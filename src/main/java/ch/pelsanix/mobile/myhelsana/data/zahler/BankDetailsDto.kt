/*
 * Holds one bank connection as Gson reads it from JSON, with the German JSON keys mapped to
 * English property names; every property is nullable, so any key may be absent.
 */
package ch.pelsanix.mobile.myhelsana.data.zahler

import ch.pelsanix.mobile.myhelsana.data.partner.AdresseDto
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.BankType
import com.google.gson.annotations.SerializedName

data class BankDetailsDto(
        @SerializedName("iban")
        val iban: String?,

        @SerializedName("swift")
        val swift: String?,

        @SerializedName("kontoNr")
        val accountNo: String?,

        @SerializedName("finanzinstitut")
        val financialInstitution: String?,

        @SerializedName("adresse")
        val address: AdresseDto?,

        @SerializedName("bankTyp")
        val bankType: BankType?,

        @SerializedName("kontoinhaber")
        val accountHolder: String?
)
