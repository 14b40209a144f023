package app.payer

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import ch.pelsanix.mobile.myhelsana.data.zahler.PayerDto
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PayerType

// Wrapper around a PayerDto
class PayerView(private val payer: PayerDto) {
    private val payers: List<PayerItemView>? = payer.embedded?.payer?.let { list ->
        list.map { c -> PayerItemView(c) }
    }

    /**
     * All link flags are fixed at construction and come from the presence of the matching link.
     */
    private val hasInvoiceLink = payer.links?.displayEditPaymentFrequency != null
    val invoiceLink: LinksItem? = payer.links?.updatePaymentFrequency
    private val hasPaymentLink = invoiceLink != null
    private val hasDetailLink = payer.links?.displayEditDisbursementPayer != null
    val reminderLink: LinksItem? = payer.links?.updateDisbursementPayer
    private val hasReminderLink = reminderLink != null

    /**
     * Null for a null or empty list; otherwise the second item, if any, is taken without checking its type
     * when the first does not match.
     */
    val inkassoPayer: PayerItemView? = payers?.takeIf { it.isNotEmpty() }?.let { if (it[0].payerType == PayerType.inkasso) it[0] else it.getOrNull(1) }
    val exkassoPayer: PayerItemView? = payers?.takeIf { it.isNotEmpty() }?.let { if (it[0].payerType == PayerType.exkasso) it[0] else it.getOrNull(1) }

    fun hasDetailLinkFlag(): Boolean = hasDetailLink

    fun hasInvoiceLinkFlag(): Boolean = hasInvoiceLink

    fun hasPaymentLinkFlag(): Boolean = hasPaymentLink

    fun hasReminderLinkFlag(): Boolean = hasReminderLink
}
