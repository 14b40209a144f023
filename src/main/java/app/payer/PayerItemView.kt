/*
 * Exposes one payer entry from a PayerListItemDto. Bank details are wrapped once at construction,
 * and payment definitions, note, frequency and payer type are read from the DTO on each access.
 */
package app.payer

import ch.pelsanix.mobile.myhelsana.data.zahler.PayerListItemDto
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.NoteType
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PayerType
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentDefinition
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentFrequency

// Wrapper around a PayerListItemDto
class PayerItemView(private val item: PayerListItemDto) {
    /**
     * Null when the entry carries no bank details.
     */
    val bankDetails: BankDetailsView? = item.bankDetails?.let { BankDetailsView(it) }
    val paymentDefinition: PaymentDefinition? get() = item.debtPaymentDefinition
    /**
     * Returns the disbursement definition, while paymentDefinition returns the debt definition.
     */
    val alternativeDefinition: PaymentDefinition? get() = item.disbursementPaymentDefinition
    val noteType: NoteType? get() = item.note
    val paymentFrequency: PaymentFrequency? get() = item.paymentFrequency
    val payerType: PayerType get() = item.type
}
