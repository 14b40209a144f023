/*
 * Read-only view of bank details. The address adapter and grouped IBAN are built once at
 * construction, while bank type and name are read live and throw if null.
 */
package app.payer

import app.partner.AdresseAdapter
import ch.pelsanix.mobile.myhelsana.data.zahler.BankDetailsDto
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.BankType

// Wrapper around a BankDetailsDto
class BankDetailsView(private val details: BankDetailsDto) {
    val bank: AdresseAdapter? = details.address?.let {AdresseAdapter(it)}

    val bankType: BankType
        get() = details.bankType!!

    val bankName: String
        get() = details.financialInstitution!!

    val iban: String?
        get() = details.iban

    /**
     * This is a snapshot, unlike iban, which rereads the DTO on every access.
     */
    val formattedIban: String? = details.iban?.let { IbanUtils(it).format() }

}
