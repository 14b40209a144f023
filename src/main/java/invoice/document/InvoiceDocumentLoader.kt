package invoice.document

import ch.pelsanix.mobile.myhelsana.domain.repository.faktura.FakturaRepository
import ch.pelsanix.mobile.myhelsana.helpers.rx.toSource
import invoice.Invoice
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class InvoiceDocumentLoader(
    private val fakturaRepository: FakturaRepository,
    private val documentId: String
) {
    private fun markDocumentRead(fakturas: List<Invoice>): ObservableSource<List<Invoice>> {
        // Only the first invoice with a matching documentId is changed: it is written back as a read
        // copy, so that lists comparing their rows see it changed. If none matches, the list is
        // still written back unchanged.
        val read = fakturas.firstOrNull { it.document.documentId == documentId }
        return fakturaRepository.updateFakturas(fakturas.map {
            if (it === read) Invoice(it.dto).apply { document.isUnread = false } else it
        })
    }

    fun observeInvoices(): Observable<List<Invoice>> {
        return fakturaRepository.getFakturas()
                .take(1) // Don't continue listening for updates.
                .toSource()
                .flatMap { this.markDocumentRead(it) }
    }
}
