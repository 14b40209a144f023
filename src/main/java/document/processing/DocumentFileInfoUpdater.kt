/*
 * Fills in a document's size and thumbnail location from the files that the store strategy maps to
 * its id and name. It changes the passed document in place and returns nothing, so the caller's
 * object carries the new values.
 */
package document.processing

import app.core.Document
import app.scan.DocumentStoreStrategy

class DocumentFileInfoUpdater(
    private val documentStoreStrategy: DocumentStoreStrategy
) : ObjectProcessor<Document> {

    override fun process(objectToProcess: Document) {

        val id = objectToProcess.id
        val documentFile = documentStoreStrategy.getDocumentFile(id, objectToProcess.name)
        val thumbnailFile = documentStoreStrategy.getThumbnailFile(id)

        //
        // Update document information
        //
        objectToProcess.size = documentFile.length()
        // The thumbnail is recorded as its plain file path, not a content URI.
        objectToProcess.thumbnailUri = thumbnailFile.path
    }

}
