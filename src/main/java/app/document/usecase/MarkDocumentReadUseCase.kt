/*
 * Marks one document, chosen by the id given at construction, as read. It takes the first list
 * from the repository, clears that document's unread flag and writes the list back.
 */
package app.document.usecase

import ch.pelsanix.mobile.myhelsana.domain.model.document.DocumentList
import ch.pelsanix.mobile.myhelsana.domain.repository.document.DocumentRepository
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource

class MarkDocumentReadUseCase(
    private val documentRepository: DocumentRepository,
    private val documentId: String
) {

    private fun markDocumentRead(documentList: DocumentList): ObservableSource<DocumentList> {
        // If no document has this id, the list is still written back unchanged.
        documentList.findById(documentId)?.let { it.isUnread = false }
        return documentRepository.replaceDocuments(documentList)
    }

    /**
     * Because of take(1), only one fetched list is ever modified; the result emits whatever the
     * repository's replace call emits for it.
     */
    fun execute(): Observable<DocumentList> {
        // Only the first emitted document list is updated.
        val documentObservable = RxUtils.toResult(documentRepository.getDocuments()).take(1L)
        return RxUtils.applySchedulers(documentObservable).flatMap { documentList ->
            markDocumentRead(documentList)
        }
    }
}
