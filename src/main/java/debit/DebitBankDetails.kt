/*
 * Presents a debit bank-details dto as display values. Bank type, bank name and raw IBAN are read
 * from the dto on each access. Address, account holder and formatted IBAN are built once, when the
 * object is constructed.
 */
package debit

import app.payer.AccountHolderView
import app.payer.IbanUtils
import app.payer.PaymentAddressView
import ch.pelsanix.mobile.myhelsana.data.debitauthorization.DebitBankDetailsDto
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.BankType

class DebitBankDetails(
    private val dto: DebitBankDetailsDto
) {

    val bankType: BankType?
        get() = dto.bankTyp

    val address: PaymentAddressView =
        PaymentAddressView(dto.adresse)

    /**
     * The first constructor argument is passed as null; only the dto's account holder goes in.
     */
    val accountHolder: AccountHolderView =
        AccountHolderView(
            null,
            dto.kontoinhaber
        )

    /**
     * Formatted once, at construction, and null when the dto has no IBAN; rawIban gives the value
     * as stored.
     */
    val iban: String? = dto.iban?.let { IbanUtils(it).format() }

    /**
     * The IBAN as the dto holds it, unformatted.
     */
    val rawIban: String?
        get() = dto.iban

    val bankName: String?
        get() = dto.finanzinstitut
}
