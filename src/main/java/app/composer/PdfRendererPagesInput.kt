/*
 * Input made of scanned pages; its page count is the list size.
 */
package app.composer

import app.scan.Page

data class PdfRendererPagesInput(val pages: List<Page>) : ComposerInput() {

    override val pageCount: Int
        get() = pages.size
}
