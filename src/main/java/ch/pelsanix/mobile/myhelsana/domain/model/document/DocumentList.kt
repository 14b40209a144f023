/*
 * Holds documents; findById throws unless exactly one has the requested documentId.
 */
package ch.pelsanix.mobile.myhelsana.domain.model.document

class DocumentList(val documents: List<Document>) {
    fun findById(documentId: String): Document {
        return documents.single { it.documentId == documentId }
    }
}
