/*
 * Wraps a FakturaDto as an invoice. Most properties read through to the DTO on each access, while
 * the amount, the open or closed state and the attached Document are built once at construction.
 * isOpen depends on InvoiceState.toState, which reads status back from this object.
 */
package invoice

import app.dravovex.AmountWithCurrency
import ch.pelsanix.mobile.myhelsana.data.document.DocumentDto
import ch.pelsanix.mobile.myhelsana.data.document.elements.DocumentLinks
import ch.pelsanix.mobile.myhelsana.data.faktura.FakturaDto
import ch.pelsanix.mobile.myhelsana.data.faktura.enumeration.Status
import ch.pelsanix.mobile.myhelsana.domain.model.document.Document
import java.util.Date

class Invoice (internal val dto: FakturaDto) {

    val amount = AmountWithCurrency(dto.rechnungsBetrag)

    /**
     * Runs during construction and reads status through this. It works because dto is a
     * primary-constructor property and is already assigned. The result is fixed here, so isOpen
     * reflects the status seen at construction.
     */
    private val invoiceState = InvoiceState.toState(this);

    val dueDate: Date
        get() = dto.faelligkeitsDatum

    val invoiceNumber: String?
        get() = dto.rechnungsNummer

    val invoiceDate: Date
        get() = dto.rechnungsDatum

    val description: String
        get() = dto.rechnungsNummer

    val status: Status
        get() = dto.status

    /**
     * Builds a Document from the invoice's embedded document fields, taking its date from the
     * invoice date and its download link from the invoice links.
     */
    val document: Document =
        Document(
            dto = DocumentDto(
                date = dto.rechnungsDatum,
                fileName = dto.document.fileName,
                mimeType = dto.document.mimeType,
                unread = dto.document.unread,
                displayName = dto.document.displayName,
                documentId = dto.document.documentId,
                links = DocumentLinks(download = dto.links.document),
            )
        )

    val isOpen: Boolean
        get() = invoiceState == InvoiceState.OPEN


}
