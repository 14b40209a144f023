/*
 * Wraps a payer dto, building its bank-details wrapper once (null when absent) and reading the
 * target payment scope on each access.
 */
package debit

import ch.pelsanix.mobile.myhelsana.data.debitauthorization.DebitZahlerDto
import ch.pelsanix.mobile.myhelsana.data.debitauthorization.enumeration.TargetPayment

class DebitZahler(
    private val dto: DebitZahlerDto
) {

    val bankDetails: DebitBankDetails? = dto.bankverbindung?.let { DebitBankDetails(it) }

    val targetPayment: TargetPayment?
        get() = dto.geltungsbereich
}
