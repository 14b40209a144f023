package app.composer

import app.core.Document

/**
 * A composer router knows about the available composers. Documents whose name ends with `.jpg` go
 * to the [SinglePageComposer], all others to the [PdfComposer]. A document that already has content
 * gets a [ComposerProvider.DummyComposer], which fails on use.
 */
class ComposerRouter(
    private val simpleComposer: PdfComposer,
    private val jpegComposer: SinglePageComposer

) : ComposerProvider {

    /**
     * Non-empty documents get a composer that throws only when used.
     */
    private fun selectJpegComposer(document: Document) = if (document.size > 0) ComposerProvider.DummyComposer() else jpegComposer

    private fun selectPdfComposer(document: Document) = if (document.size > 0) ComposerProvider.DummyComposer() else simpleComposer

    override fun composerFor(document: Document) =
        when {
            // The match is case-sensitive, so names ending in `.JPG` or `.jpeg` go to the PDF
            // composer.
            document.name.endsWith(".jpg") -> selectJpegComposer(document)
            else -> selectPdfComposer(document)
        }
}
