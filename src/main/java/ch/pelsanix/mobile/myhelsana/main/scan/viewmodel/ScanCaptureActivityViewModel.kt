/*
 * Takes camera captures through the picture callback, decodes and rotates them, auto-crops them
 * with the Gallero SDK, and then routes each page to one of three places: a retake result, normal
 * processing, or a detection-problem event. Accepted pages are kept in a local list. They are
 * counted together with the pages held by the page manager. Pages below the session threshold also
 * start a background job that runs classification and text recognition and records the results in
 * the scan session. Finishing waits for those jobs on the UI thread before it fires the finished
 * event. Setting a current page stops scanning after the next accepted page.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PointF

import androidx.lifecycle.MutableLiveData

import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.helpers.AppPreferences
import ch.pelsanix.mobile.myhelsana.helpers.CrashReporter
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel
import ch.pelsanix.mobile.myhelsana.main.scan.model.ClassificationResult
import ch.pelsanix.mobile.myhelsana.main.scan.model.ImageClassifier
import ch.pelsanix.mobile.myhelsana.main.scan.model.ScanPageImageLoader
import ch.pelsanix.mobile.myhelsana.main.scan.model.ScanSession2
import ch.pelsanix.mobile.myhelsana.main.scan.model.TextScanner
import ch.pelsanix.mobile.myhelsana.main.scan.model.isUnrecognized
import ch.pelsanix.mobile.myhelsana.util.PdfRenderHelper
import ch.pelsanix.mobile.myhelsana.util.runInBackgroundWithLifecycle
import ch.pelsanix.mobile.myhelsana.util.runOnUiThreadWithLifecycle

import app.log.AppLog
import app.config.AppConfigRepository
import app.scan.Page
import scan.pages.PageManager
import camera.PictureCallback

import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.core.pellevio.DetectionResult

import java.io.IOException

import kotlin.math.roundToLong

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext

class ScanCaptureActivityViewModel(private val galleroSdk: GalleroSDK,
                                   val pageRepository: PageManager,
                                   private val prefs: AppPreferences,
                                   private val scanData: ScanSession2,
                                   private val imageClassifier: ImageClassifier,
                                   private val textRecognitionProcessor: TextScanner,
                                   private val appConfigRepository: AppConfigRepository
) : BaseViewModel(), PictureCallback {

    /**
     * Pages captured by this view model; the page count adds the page manager's pages to these.
     */
    private val pages = ArrayList<Page>()
    /**
     * Position of the page chosen in setCurrentPage within the SDK's page id list; when null,
     * processPage uses pages.size, so new pages go at the end.
     */
    private var currentPageIndex: Int? = null
    private val isProcessing = MutableLiveData(false)
    private val captureEvent = SingleEventLiveData<Void>()
    private val torchEnabled = MutableLiveData<Boolean>()

    /**
     * Set by retakePage and consumed by the next capture, which then goes to rescanResult, is
     * marked not reviewed and skips processing.
     */
    private var retakeRequested = false
    /**
     * Becomes false when setCurrentPage gets a page, so addPage finishes scanning instead of
     * resetting for another capture.
     */
    private var continueScanning = true
    private lateinit var pageCount: MutableLiveData<Int>
    private val lastProcessedPage = MutableLiveData<Page>()
    private val detectionResultEvent = SingleEventLiveData<DetectionResult>()
    private val scanResetEvent = SingleEventLiveData<Void>()
    private val finishedEvent = SingleEventLiveData<Void>()
    private val clearEvent = SingleEventLiveData<Void>()
    private val retakeTrigger = SingleEventLiveData<Void>()
    private val tutorialEvent = SingleEventLiveData<Void>()
    private val validPageEvent = SingleEventLiveData<Page>()
    private val retakeEvent = SingleEventLiveData<Void>()
    private val rescanResult = SingleEventLiveData<Page>()
    /**
     * Background jobs started by processPage; finishScanning waits for any still active and then
     * empties the list.
     */
    private val ocrJobs = ArrayList<Job>()
    /**
     * Only a too-dark result makes isDetectionAccepted return false.
     */
    private val blockingResults = listOf(DetectionResult.ERROR_TOO_DARK)

    init {
        pageCount = MutableLiveData<Int>(pages.size + pageRepository.pages.size)
    }

    val scanSensitivity: Float
        get() = appConfigRepository.config.galleRoAutoCaptureSensitivity.floatValue

    val isAutoCaptureEnabled: Boolean
        get() = appConfigRepository.config.scanShutterButtonEnabled.booleanValue

    val scanResetEventLiveData: SingleEventLiveData<Void>
        get() = scanResetEvent

    fun getScanThreshold() = appConfigRepository.config.scanHintTriggerThreshold.floatValue

    val validPageEventLiveData: SingleEventLiveData<Page>
        get() = validPageEvent

    val retakeEventLiveData: SingleEventLiveData<Void>
        get() = retakeEvent

    val pageCountLiveData: MutableLiveData<Int>
        get() = pageCount


    val processingState: MutableLiveData<Boolean>
        get() = isProcessing

    val detectionResultEventLiveData: SingleEventLiveData<DetectionResult>
        get() = detectionResultEvent

    val clearEventLiveData: SingleEventLiveData<Void>
        get() = clearEvent

    val rescanResultLiveData: SingleEventLiveData<Page>
        get() = rescanResult

    val finishedEventLiveData: SingleEventLiveData<Void>
        get() = finishedEvent

    val torchState: MutableLiveData<Boolean>
        get() = torchEnabled

    val tutorialEventLiveData: SingleEventLiveData<Void>
        get() = tutorialEvent

    val retakeTriggerLiveData: SingleEventLiveData<Void>
        get() = retakeTrigger

    val lastProcessedPageLiveData: MutableLiveData<Page>
        get() = lastProcessedPage

    val captureEventLiveData: SingleEventLiveData<Void>
        get() = captureEvent

    val scannedPages: ArrayList<Page>
        get() = pages

    /**
     * Reads the last value of the count LiveData, so it depends on what updatePageCount has
     * posted.
     */
    fun hasPages(): Boolean {
        return (pageCount.value ?: 0) > 0
    }

    fun triggerRetake() {
        retakeTrigger.clearValue()
    }

    /**
     * State changes use postValue, which delivers on the main thread.
     */
    override fun onPictureTaken(image: ByteArray, captureOrientation: Int, finderRect: List<PointF>, canUseForInstantReview: Boolean) {
        captureEvent.postNullValue()
        isProcessing.postValue(true)

        val options = BitmapFactory.Options()
        // A sample size of 1 decodes the image at full resolution.
        options.inSampleSize = 1
        var bitmap = PdfRenderHelper.decodeBitmap(image, 0, image.size, options)
        // The rotation is about the centre, and createBitmap returns the rotated bounds, so a
        // 4000x3000 capture at 90 degrees becomes 3000x4000.
        if (captureOrientation > 0) {
            val matrix = Matrix()
            matrix.setRotate(
                    captureOrientation.toFloat(),
                    bitmap.width / 2f,
                    bitmap.height / 2f
            )
            bitmap = Bitmap.createBitmap(
                    bitmap,
                    0, 0,
                    bitmap.width, bitmap.height,
                    matrix,
                    false
            )
        }
        val pageId = galleroSdk.pageFileManager.createPageId(bitmap)
        // A retake capture is recorded as not reviewed.
        scanData.setReviewed(pageId, !retakeRequested)
        var page = Page(pageId)

        try {
            // The cropped page carries the detection status that the branches below check.
            page = galleroSdk.pageImageProcessor.autoCrop(page)

            if (retakeRequested) {
                retakeRequested = false
                rescanResult.postValue(page)
            } else {
                // Only OK and OK_BUT_TOO_SMALL continue; any other status is posted for the UI and
                // processing is switched off.
                if (listOf(DetectionResult.OK, DetectionResult.OK_BUT_TOO_SMALL).contains(page.detectionStatus)) {
                    processPage(pageId, page)
                } else {
                    detectionResultEvent.postValue(page.detectionStatus)
                    isProcessing.postValue(false)
                }
            }
        } catch (e: IOException) {
            // A crop that throws IOException is reported as nothing detected.
            detectionResultEvent.postValue(DetectionResult.ERROR_NOTHING_DETECTED)
            isProcessing.postValue(false)
        }
    }

    fun processPage(pageId: String, processedPage: Page) {
        try {
            // Target position is currentPageIndex if set, otherwise the end; with three local
            // pages and no current page it is 3.
            scanData.processPage(0, pageId, currentPageIndex ?: pages.size)

            // Above the threshold the page is only emitted as a valid-page event; it is not added
            // here and gets no background job.
            if (scanData.isAboveThreshold(pageId)) {
                validPageEvent.postValue(processedPage)
            } else {
                addPage(processedPage)

                // The job is kept so that finishScanning can wait for it before signalling
                // completion.
                ocrJobs.add(runInBackgroundWithLifecycle(this) {
                    try {
                        val bitmap = ScanPageImageLoader(galleroSdk, pageId).loadBitmap()
                        val classificationResults = ArrayList<ClassificationResult>()

                        // A failed inference is logged, but text recognition still runs, with no
                        // classification hint.
                        try {
                            val results = imageClassifier.runInference(bitmap)
                            classificationResults.addAll(results)

                            scanData.recordClassification(
                                    pageId,
                                    imageClassifier.inferenceTime,
                                    imageClassifier.modelVersion,
                                    imageClassifier.deviceName,
                                    classificationResults
                            )
                        } catch (e: Exception) {
                            AppLog.error(e, "Could not run inference")
                            CrashReporter.recordException(e)
                        }

                        // Receives the first classification result, or null when inference
                        // produced none or failed.
                        textRecognitionProcessor.recognizeText(bitmap, 0, classificationResults.firstOrNull()) { result, partnersFound ->
                            AppLog.log("textRecognitionProcessor isValidScan = ${isUnrecognized(result)}")
                            scanData.recordPartners(pageId, result?.lastContent, partnersFound)
                        }
                    } catch (e: Exception) {
                        AppLog.error(e, "Error performing ocr on $pageId")
                        CrashReporter.recordException(e)
                    }
                })
            }
        } catch (e: Exception) {
            AppLog.error(e, "Error Processing page")
            CrashReporter.recordException(e)
            // If session processing throws, the page is still added, so the count and the
            // reset-or-finish step still happen.
            addPage(processedPage)
        }
    }

    fun addPage(processedPage: Page) {
        // After adding, the count is recomputed, the page is published and either the next capture
        // is prepared or scanning ends.
        pages.add(processedPage)
        updatePageCount()
        lastProcessedPage.postValue(processedPage)

        if (continueScanning) {
            resetScanState()
        } else {
            finishScanning()
        }
    }

    private fun updatePageCount() {
        // Example: two local pages and three repository pages with a current page set gives 5 - 1
        // = 4.
        var count = pages.size + pageRepository.pages.size

        // A page that replaces an existing one is not counted twice
        if (currentPageIndex != null && pages.isNotEmpty()) {
            count -= 1
        }

        pageCount.postValue(count)
    }

    fun setCurrentPage(page: Page?) {
        // A non-null page switches to single-page mode; null restores continuous scanning.
        continueScanning = page == null
        page?.let {
            currentPageIndex = galleroSdk.pageFileManager.getPageIds().indexOf(it.pageId)
            updatePageCount()
        } ?: run {
            currentPageIndex = null
        }
    }

    fun isDetectionAccepted(detectionResult: DetectionResult): Boolean {
        return !blockingResults.contains(detectionResult)
    }

    /**
     * The session is closed before waiting for background jobs and emitting the finished event.
     */
    fun completeScan() {
        scanData.close()
        finishScanning()
    }

    fun retakePage() {
        retakeRequested = true
        retakeEvent.clearValue()
    }

    fun toggleTorch() {
        // An unset torch state counts as off, so the first toggle turns it on; value is set
        // directly, so this must run on the main thread.
        torchEnabled.value = !(torchEnabled.value ?: false)
    }

    override fun onStop() {
        super.onStop()
        // The page checker is reset on every stop.
        textRecognitionProcessor.resetPageChecker()

        // With no pages counted, the session is discarded and partners are loaded again for the
        // next scan.
        if (!hasPages()) {
            scanData.reset()
            textRecognitionProcessor.preloadPartners()
        }
    }

    private fun finishScanning() {
        // Runs on the UI thread. While active jobs are joined on the IO dispatcher the processing
        // flag stays true, and it is set back to false afterwards.
        runOnUiThreadWithLifecycle(this) {
            if (ocrJobs.any { it.isActive }) {
                isProcessing.value = true

                withContext(Dispatchers.IO) {
                    ocrJobs.joinAll()
                }

                isProcessing.value = false
            }

            // Cleared only after the wait, so jobs from this round are not waited on again.
            ocrJobs.clear()
            finishedEvent.clearValue()
        }
    }

    fun emitClearEvent() = clearEvent.clearValue()

    fun resetScanState() {
        scanResetEvent.postNullValue()
        isProcessing.postValue(false)
    }

    fun emitTutorialEvent() = tutorialEvent.clearValue()

    fun showTutorialIfNeeded() {
        // The tutorial needs both flags, and clearing the initial flag means it is shown at most
        // once.
        if (prefs.isScanTutorialInitial && prefs.isScanTutorial) {
            prefs.isScanTutorialInitial = false
            emitTutorialEvent()
        }
    }

    fun getTimeoutMillis(): Long {
        // The configured float is rounded to the nearest whole number, for example 2500.6 becomes
        // 2501.
        return appConfigRepository.config.scanHintDuration.floatValue.roundToLong()
    }
}
