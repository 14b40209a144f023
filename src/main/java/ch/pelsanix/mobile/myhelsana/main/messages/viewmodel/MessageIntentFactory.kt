/*
 * Builds intents that open MessageActivity with a conversation type and subject line already set,
 * so a user can ask about a benefit, document, order or invoice. Every public factory ends in
 * createIntent, which stores both values as string extras. Every public factory also leaves the
 * type at its DOCUMENT default. Document and invoice subjects share one format: a localized prefix
 * followed by the document title in quotes.
 */
package ch.pelsanix.mobile.myhelsana.main.messages.viewmodel

import android.content.Context
import android.content.Intent

import app.benefit.Benefit
import app.order.OrderRecord

import ch.pelsanix.mobile.myhelsana.data.conversation.enumeration.ConversationType
import ch.pelsanix.mobile.myhelsana.domain.model.document.Document
import ch.pelsanix.mobile.myhelsana.main.messages.view.MessageActivity
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.myPelsanix.R

import invoice.Invoice

object MessageIntentFactory {

    private fun buildDocumentIntent(context: Context, documentDisplayName: String): Intent =
        createIntent(
            context,
            "${context.resources.getString(R.string.document_question_message_subject)} \"$documentDisplayName\""
        )

    private fun createIntent(
        context: Context,
        subject: String,
        conversationType: ConversationType = ConversationType.DOCUMENT
    ): Intent =
        Intent(context, MessageActivity::class.java).apply {
            putExtra("conversationType", conversationType.name)
            putExtra("conversationSubject", subject)
        }

    /**
     * A null benefit still yields an intent, and string interpolation then writes "null" where the
     * invoice number would be.
     */
    fun createBenefitIntent(context: Context, benefit: Benefit?): Intent =
        createIntent(
            context,
            context.getString(R.string.leistung_nachricht_zu_leistung) +
                    " \"${context.getString(R.string.leistung_leistungsabrechnung_nr)}" +
                    " ${benefit?.invoiceNumber}\""
        )

    fun createDocumentIntent(context: Context, document: Document): Intent =
        buildDocumentIntent(context, document.title)

    fun createOrderIntent(context: Context, order: OrderRecord): Intent {
        val orderType = TextFormatter.orderTypeTitle(context, order.type)
        val requestNumberString = order.ebId
        val date = TextFormatter.formatDefaultDate(order.createdOn)
        // The subject resource is formatted with the order type title, the order's ebId and its
        // creation date, in that order.
        val subject = context.getString(
            R.string.order_question_message_subject,
            orderType,
            requestNumberString,
            date
        )
        return createIntent(context, subject)
    }

    fun createInvoiceIntent(context: Context, faktura: Invoice): Intent =
        buildDocumentIntent(context, faktura.document.title)
}
