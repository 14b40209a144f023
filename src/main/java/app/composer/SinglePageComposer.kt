/*
 * Copies the image of a one-page input byte for byte to the document's file, with no PDF
 * conversion. For page input it uses the page's processed image when that file exists and the
 * original otherwise. For Uri input it copies the file at the Uri's path. Any input whose page
 * count is not 1 is rejected first.
 */
package app.composer

import app.core.Document
import logging.LoggerFactory
import app.scan.DocumentStoreStrategy
import app.scan.Page
import app.scan.PageFileManager
import org.apache.commons.io.FileUtils
import java.io.File

/**
 * A [DocumentComposer] which takes exactly 1 page and copies its image file as is to the
 * document file.
 */
class SinglePageComposer internal constructor(
        private val documentStoreStrategy: DocumentStoreStrategy,
        private val pageFileStorage: PageFileManager
) : DocumentComposer {

    private val logger = LoggerFactory.getLogger()

    private fun copyPageToPdf(document: Document, page: Page) {
        val processedImage = File(
            pageFileStorage.getImageUri(page.pageId, PageFileManager.PageImageType.DOCUMENT).path
        )
        val originalImage = File(
            pageFileStorage.getImageUri(page.pageId, PageFileManager.PageImageType.ORIGINAL).path
        )

        // prefer the processed image, fall back to the original one
        val uri =
            if (processedImage.exists()) processedImage else originalImage

        val outputFile = documentStoreStrategy.getDocumentFile(document.id, document.name)

        FileUtils.copyFile(uri, outputFile)
    }

    override fun composeDocument(
        document: Document,
        input: ComposerInput,
        composerConfig: ComposerConfig
    ) {
        // require throws IllegalArgumentException, so an input with 0 or 2 pages fails before any
        // file is touched.
        require(input.pageCount == 1) { "Composer can only take 1 page" }

        if (input is PdfRendererPagesInput) {
            copyPageToPdf(document, input.pages[0])

        } else if (input is PdfRendererUriInput) {
            val outputFile = documentStoreStrategy.getDocumentFile(document.id, document.name)

            // A Uri without a path copies nothing and raises no error.
            input.uris[0].path?.let { FileUtils.copyFile(File(it), outputFile) }
        }
    }
}
