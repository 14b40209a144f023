/*
 * Collects per-page scan data keyed by page id during capture and assembles it into a ScanSession
 * at the end. reset must run first, because until then the session is null and buildResult returns
 * null. Classification, partner, blur and review data may arrive for a page in any order, since
 * each recorder creates the page entry on first use.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.model

import app.config.AppConfigRepository
import app.scan.Page
import document.ImageFilterProcessor
import document.ImageFilterType
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.process.FilterOperation
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ScanSession2 : KoinComponent {
    private val galleroSdk by inject<GalleroSDK>()
    private val pageTextService by inject<AppConfigRepository>()
    private val pageStates = LinkedHashMap<String, PageScanData>()
    private val classifierCounts = LinkedHashMap<Int, Int>()
    private var session: ScanSession? = null
    private val baseProcessor by lazy { ImageFilterProcessor(ImageFilterProcessor.ProcessorType.BASE, galleroSdk.blobManager) }
    private val scanProcessor by lazy { galleroSdk.blurEstimator }
    /**
     * Read from the app config on each access, so a config change applies without a new session.
     */
    val threshold: Float
        get() = pageTextService.config.scanBlurThreshold.floatValue

    fun reset() {
        classifierCounts.clear() // Keep track of the number of retakes per page
        pageStates.clear() // Keep track of page classification, extracted text etc.
        session = ScanSession() // Keep track of the scan session itself
    }

    fun recordClassification(
        pageId: String,
        elapsedTime: Long,
        mlModelVersion: String,
        inferenceHardware: String,
        imageClassifierResults: MutableList<ClassificationResult>
    ) {
        // Every call overwrites these, so the session keeps the values of the last classified
        // page.
        session?.version = mlModelVersion
        session?.label = inferenceHardware
        val pageData = pageStates.getOrPut(pageId) { PageScanData() }
        pageData.elapsedTime = elapsedTime
        pageData.imageClassifierResults = imageClassifierResults
    }

    fun recordPartners(pageId: String, textFound: String?, partnersFound: List<String>) {
        val pageData = pageStates.getOrPut(pageId) { PageScanData() }
        pageData.textFound = textFound
        pageData.partnersFound = partnersFound
    }

    /** Process the image from the given document page */
    fun processPage(orientation: Int, pageId: String, classifierIndex: Int) {
        val storage = ScanPageImageLoader(galleroSdk, pageId)
        val source = storage.loadBitmap()
        val baseImage = baseProcessor.process(source, listOf(FilterOperation(ImageFilterType.GRAYSCALE)))
        val pageData = pageStates.getOrPut(pageId) { PageScanData() }
        // Blur is estimated on the grayscale copy, or on the original bitmap when the filter
        // returns null.
        pageData.rawEstimate = scanProcessor.estimate(baseImage ?: source, orientation)
        pageStates[pageId] = pageData
        // The first processing of an index stores 0 and each later one adds 1, so three captures
        // for index 2 leave 2 retakes.
        val count = classifierCounts[classifierIndex] ?: -1
        classifierCounts[classifierIndex] = count + 1
    }

    fun buildResult(pages: MutableList<Page>): ScanSession? {
        session?.getPages()?.apply {
            clear()
            // Pages without recorded state are skipped, and retakes are then read by position in
            // this list, defaulting to 0.
            addAll(pages.mapNotNull { pageStates[it.pageId] })
            for (i in this.indices) {
                this[i].retakes = classifierCounts[i] ?: 0
            }
        }
        return session
    }

    fun isAboveThreshold(pageId: String): Boolean = (pageStates[pageId] ?: PageScanData()).estimate > threshold

    fun setReviewed(pageId: String, reviewed: Boolean) {
        pageStates[pageId] = pageStates.getOrPut(pageId) { PageScanData()}.also { it.automatic = reviewed }
    }

    fun close() {
        session?.stop()
    }


}
