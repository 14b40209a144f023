/*
 * Sorts documents into five categories by their document type, with each category also acting as a
 * predicate over documents. test resolves a document's type through fromDocumentType and checks
 * that the result is the receiving constant, so a typed document matches exactly one category.
 */
package ch.pelsanix.mobile.myhelsana.main.documents.viewmodel

import ch.pelsanix.mobile.myhelsana.data.document.enumeration.DocumentType
import ch.pelsanix.mobile.myhelsana.domain.model.document.Document
import ch.pelsanix.mobile.myhelsana.util.ValuePredicate

/**
 * Categorization of document types
 */
enum class DocumentCategory : ValuePredicate<Document> {
    POLICIES,
    INVOICE_REMINDERS,
    PAYMENTS,
    TAX_STATEMENTS,
    VARIOUS;

    override fun test(value: Document): Boolean {
        // A document whose type is null matches no category, not even VARIOUS.
        return value.documentType?.let {
            fromDocumentType(it) == this
        } ?: false
    }

    companion object {
        /**
         * Any type not named in one of the branches below falls into VARIOUS.
         */
        fun fromDocumentType(documentType: DocumentType): DocumentCategory = when (documentType) {

            DocumentType.CONTRACT ->
                POLICIES

            DocumentType.PREMIUM_INVOICE,
            DocumentType.INVOICE_REMINDER,
            DocumentType.INVOICE_REMINDER_OLD_TYPE,
            DocumentType.DIRECT_DEBIT_REMINDER ->
                INVOICE_REMINDERS

            DocumentType.BENEFIT_STATEMENT,
            DocumentType.DAILY_ALLOWANCE_STATEMENT,
            DocumentType.IMPREST_ACCOUNTING,
            DocumentType.RECLAIM,
            DocumentType.PAYMENT_SLIP ->
                PAYMENTS

            DocumentType.TAX_CERTIFICATE ->
                TAX_STATEMENTS

            else ->
                VARIOUS
        }
    }
}
