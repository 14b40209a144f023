/*
 * Turns a list of scanned pages into a document file, which may be null.
 */
package document

import app.scan.Page
import java.io.File

interface DocumentCreator {
    fun createDocument(pages: List<Page>, pageSize: PageSize): File?
}
