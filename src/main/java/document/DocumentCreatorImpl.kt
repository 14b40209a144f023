/*
 * Builds a document file from scanned pages only when the PDFCreation feature is enabled. The
 * pages are wrapped in a draft with a random UUID name and passed through the draft extractor. The
 * first resulting draft gets the requested page size before processing. A non-null processing
 * result has its document stored, and its file is returned.
 */
package document

import android.content.Context
import app.composer.PdfComposer
import app.core.DocumentDraft
import scan.draft.DraftExtractor
import license.DetectionFeature
import io.gallero.sap.SapManager
import io.gallero.sdk.entity.SnappingDraft
import document.processing.DocumentProcessing
import app.scan.DocumentStoreStrategy
import app.scan.Page
import app.storage.DocumentStorage
import java.io.File
import java.util.UUID

class DocumentCreatorImpl(
    private val context: Context,
    private val documentDraftExtractor: DraftExtractor,
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val documentProcessor: DocumentProcessing,
    private val simpleComposer: PdfComposer,
    private val cleaner: DocumentStorage,
    private val sapManager: SapManager
) : DocumentCreator {

    override fun createDocument(pages: List<Page>, pageSize: PageSize): File? {
        // When the feature check fails, this returns null before any draft is built or stored.
        if (!sapManager.isFeatureEnabled(DetectionFeature.PDFCreation)) {
            return null;
        }

        val snappingDraft = SnappingDraft(pages.toMutableList())
        snappingDraft.documentName = UUID.randomUUID().toString()

        val drafts: Array<DocumentDraft?> = documentDraftExtractor.extract(snappingDraft)

        // Only the first extracted draft is used; a null or missing first element throws here.
        val documentDraft = drafts[0]!!
        documentDraft.pageSize = pageSize

        val documentProcessingResult = documentProcessor.process(documentDraft)
        documentProcessingResult?.also { result ->
            cleaner.storeDocument(result.document)
        }
        return documentProcessingResult?.documentFile
    }
}
