/*
 * Composes a draft's pages into a document file, then hands the document to a follow-up object
 * processor. process first prepares the store for the document id. It then asks the provider for a
 * composer suited to that document and renders the pages at the draft's page size. Next it runs
 * the monitor, and only then resolves the stored file, so the result points at the composed
 * output. The document, pages and page size all come straight from the draft without being copied
 * or checked.
 */
package document.processing

import app.composer.ComposerProvider
import app.composer.PdfComposerConfig
import app.composer.PdfRendererPagesInput
import app.core.Document
import app.core.DocumentDraft
import logging.LoggerFactory
import app.scan.DocumentStoreStrategy
import app.scan.Page
import document.PageSize

class DocumentProcessor(
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val composerFactory: ComposerProvider,
    private val documentProcessorMonitor: ObjectProcessor<Document>
) : DocumentProcessing {

    private val logger = LoggerFactory.getLogger()

    private fun composeDocument(
        document: Document,
        pages: List<Page>,
        pdfSize: PageSize
    ) {
        documentStoreStrategy.prepareDocument(document.id)
        val composer = composerFactory.composerFor(document)
        logger.debug("Processing", "(${document.name}) Using composer: ${composer.javaClass.simpleName}")
        composer.composeDocument(document, PdfRendererPagesInput(pages), PdfComposerConfig(pdfSize))
    }

    override fun process(documentDraft: DocumentDraft): DocumentProcessingResult {
        val document = documentDraft.document

        // Compose the document file
        composeDocument(document, documentDraft.pages, documentDraft.pageSize)

        // This runs after composition, so a processor that reads the stored file sees the finished
        // output rather than a missing or stale file.
        documentProcessorMonitor.process(document)

        val pages      = documentDraft.pages
        val documentFile = documentStoreStrategy.getDocumentFile(document.id, document.name)

        return DocumentProcessingResult(document, pages, documentFile = documentFile)
    }

}
