/*
 * Immutable bundle returned by document processing: the document, its draft pages and the composed
 * file.
 */
package document.processing

import app.core.Document
import app.scan.Page
import java.io.File

data class DocumentProcessingResult(
    val document: Document,
    val pages: List<Page>,
    val documentFile: File
)
