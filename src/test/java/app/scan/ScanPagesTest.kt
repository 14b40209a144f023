/*
 * Builds the scanning page pipeline by hand on the Robolectric application and checks what it
 * leaves on disk. A PageProcessor and a PageFileManager each get a DefaultSnappingStorage built
 * from the same settings, and they share one AndroidFileStorage. PdfComposer reads pages through
 * the PageFileManager and writes into the files that DocumentStoreStrategy hands out. snap()
 * stores a solid grey bitmap of a given size and returns its page id, which later steps use. The
 * last test skips this wiring and uses the objects that GalleroSDK builds itself.
 */
package app.scan

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.preference.PreferenceManager
import app.blob.BlobCatalog
import app.blob.BlobManager
import app.composer.ContextComposerCache
import app.composer.PdfComposer
import app.composer.PdfComposerConfig
import app.composer.PdfRendererPagesInput
import app.core.Document
import app.ocr.OcrBlobsLocation
import document.ImageFilterProcessor
import document.ImageFilterType
import document.PageSize
import document.processing.PageImageProcessor
import imagestore.AndroidFileStorage
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.core.pellevio.PelleVio
import io.gallero.sdk.process.ImageFilterTuneType
import io.gallero.sdk.process.TuneOperation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.IOException

/** Page files on disk, the PDF composed from them, and the licence check in front of document creation. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanPagesTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val settings = PageStorageSettings.Builder().build()
    private val files = AndroidFileStorage(app)
    private val locator = SdkFileLocator(app, prefs)
    private val blobs = BlobManager(locator, app.assets, BlobCatalog(locator, OcrBlobsLocation(prefs), app.assets))
    /**
     * The processor and pageFiles each get their own DefaultSnappingStorage, built from the same
     * application and settings.
     */
    private val processor = PageProcessor(PelleVio(), DefaultSnappingStorage(app, settings),
        DefaultDraftStorage(app, settings), settings, ImageFilterProcessor(ImageFilterProcessor.ProcessorType.BASE, blobs), files)
    private val pageFiles = PageFileManager(processor, DefaultSnappingStorage(app, settings), files)
    private val documents = DocumentStoreStrategy(app, prefs)
    private val composer = PdfComposer(documents, pageFiles, ContextComposerCache(app), files)

    /**
     * eraseColor fills every pixel with grey before createPageId stores the bitmap; the returned
     * id names the page's folder.
     */
    private fun snap(width: Int, height: Int): String =
        pageFiles.createPageId(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) })

    @Test
    fun snappedPageIsStoredWithItsPreview() {
        // 400 × 300 is landscape: scaling the longer side from 400 to 1000 is a factor of 2.5, so
        // the preview's height is 300 × 2.5 = 750.
        val pageId = snap(400, 300)

        assertEquals(listOf(pageId), pageFiles.getPageIds())
        // Each page is stored in its own folder, named after its id, under
        // gallero-sdk/snapping_pages in filesDir.
        val original = File(app.filesDir, "gallero-sdk/snapping_pages/$pageId/original_image.jpg")
        assertTrue(original.isFile)
        assertEquals(400, pageFiles.loadBitmap(pageId, PageFileManager.PageImageType.ORIGINAL)?.width)
        // The preview's longer side is scaled to the settings' 1000 pixels.
        assertEquals(750, pageFiles.loadPreviewBitmap(pageId, PageFileManager.PageImageType.ORIGINAL)?.height)
    }

    @Test
    fun noPageIdsBeforeAnyPageIsSnapped() {
        // An empty list, not null, is expected when no page has been stored.
        assertEquals(emptyList<String>(), pageFiles.getPageIds())
    }

    @Test
    fun pagesAreComposedIntoOneA4PageEach() {
        // One landscape page and one portrait page, so both orientations of the A4 box should
        // appear.
        val pages = listOf(Page(snap(400, 300)), Page(snap(300, 400)))
        val document = Document(id = "doc", name = "Scan.pdf")
        // The document's folder is prepared before composing, and the document has no size set,
        // unlike the refused one further down.
        documents.prepareDocument(document.id)

        composer.composeDocument(document, PdfRendererPagesInput(pages), PdfComposerConfig(PageSize.FIXED_A4))

        // ISO-8859-1 maps each byte to exactly one char, so binary streams in the PDF cannot break
        // the text search.
        val pdf = documents.getDocumentFile("doc", "Scan.pdf").readText(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF-"))
        // The trailing space keeps "/Type /Pages", the page tree node, out of the count, so 2
        // means one page object per input page.
        assertEquals(2, Regex("/Type /Page ").findAll(pdf).count())
        // A4 in points, turned with each page's image.
        assertTrue(pdf.contains("/MediaBox [0 0 841 595]") && pdf.contains("/MediaBox [0 0 595 841]"))
    }

    @Test
    fun filteringWithNewTunesKeepsThemOnTheReturnedPage() {
        val tunes = listOf(TuneOperation(ImageFilterTuneType.BRIGHTNESS, 0.5f))
        val filters = PageImageProcessor(pageFiles, PelleVio(), ImageFilterProcessor(ImageFilterProcessor.ProcessorType.BASE, blobs))
        // A blank 40 × 30 bitmap processed with createDocument = true gives the page that the
        // filter is then applied to.
        val snapped = processor.processBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), PageProcessor.Configuration(createDocument = true))

        val page = filters.applyFilterAndTunes(snapped, ImageFilterType.NONE, tunes, 1)

        // Comparing two pairs checks the tunes and the filter order in a single assertion.
        assertEquals(tunes to 1, page.tunes to page.filterOrder)
    }

    @Test(expected = IOException::class)
    fun composingRefusesADocumentThatHasContent() {
        // size = 10 marks the document as already holding content, which composeDocument must
        // refuse with an IOException.
        composer.composeDocument(Document(id = "doc", name = "Scan.pdf", size = 10),
            PdfRendererPagesInput(listOf(Page(snap(10, 10)))), PdfComposerConfig(PageSize.FIXED_A4))
    }

    @Test
    fun theEngineCreatesNoDocumentWithoutALicence() {
        // No licence is given to the SDK here.
        val sdk = GalleroSDK(app)
        val page = Page(sdk.pageFileManager.createPageId(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)))

        assertEquals(null, sdk.documentCreator.createDocument(listOf(page), PageSize.FIXED_A4))
        // File.list() returns null when the directory does not exist, so this checks that no
        // documents folder was created at all, not just that it is empty.
        assertEquals(null, File(app.filesDir, "gallero-sdk/documents").list())
    }
}
