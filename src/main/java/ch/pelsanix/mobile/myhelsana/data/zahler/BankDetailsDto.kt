package ch.pelsanix.mobile.myhelsana.data.zahler

import ch.pelsanix.mobile.myhelsana.data.partner.AdresseDto
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.BankType
import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are nullable, so any part of the bank details may be absent, including both iban and
 * accountNo.
 */
data class BankDetailsDto(
        @c_2("iban")
        val iban: String?,

        @c_2("swift")
        val swift: String?,

        @c_2("kontoNr")
        val accountNo: String?,

        @c_2("finanzinstitut")
        val financialInstitution: String?,

        @c_2("adresse")
        val address: AdresseDto?,

        @c_2("bankTyp")
        val bankType: BankType?,

        @c_2("kontoinhaber")
        val accountHolder: String?
)
