/*
 * Contract for turning a document draft into a composed document, its pages and its output file.
 */
package document.processing

import app.core.DocumentDraft

interface DocumentProcessing {
    fun process(documentDraft: DocumentDraft): DocumentProcessingResult
}
