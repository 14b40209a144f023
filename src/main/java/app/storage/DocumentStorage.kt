package app.storage

import app.core.Document
import app.scan.DocumentStoreStrategy
import app.scan.Page
import app.scan.PageProcessor

/**
 * Stores documents via the store strategy and hands their pages to the page storage processor.
 */
class DocumentStorage(
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val pageStorageProcessor: PageProcessor
) {

    fun storeDocument(document: Document) {
        // Only the document id reaches the store strategy.
        documentStoreStrategy.store(document.id)
    }

    fun storePages(pages: List<Page>) {
        // An empty list does nothing; otherwise each page goes to the page processor in list
        // order.
        pages.forEach(pageStorageProcessor::deleteDraft)
    }

}
