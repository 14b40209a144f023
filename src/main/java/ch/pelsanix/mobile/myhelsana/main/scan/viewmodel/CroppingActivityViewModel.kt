/*
 * Loads a scanned page's original image in the background, scales it down, publishes it, and runs
 * edge detection on it to publish a crop polygon with guide lines, or default cropping data when
 * detection fails. loadPage must run first, because it stores the page that cropImage later crops
 * and rotates with the user's polygon. A failed load and every crop of a stored page end in
 * finishCropping, which clears the stored page, resets loadingState and posts the one-shot finish
 * event.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.viewmodel

import android.graphics.Bitmap
import android.graphics.PointF
import androidx.lifecycle.MutableLiveData
import app.log.AppLog
import app.scan.Page
import app.scan.PageFileManager
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.helpers.CrashReporter
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel
import ch.pelsanix.mobile.myhelsana.main.scan.model.CroppingData
import ch.pelsanix.mobile.myhelsana.main.scan.model.defaultCroppingData
import ch.pelsanix.mobile.myhelsana.util.runInBackgroundWithLifecycle
import ch.pelsanix.mobile.myhelsana.util.scaleBitmap
import document.processing.PageImageProcessor
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.core.pellevio.PelleVio
import io.gallero.sdk.core.pellevio.DetectionResult
import kotlinx.coroutines.Job

class CroppingActivityViewModel(private val galleroSDK: GalleroSDK) : BaseViewModel() {
    val croppedBitmap = MutableLiveData<Bitmap>()
    val detectionResult = MutableLiveData<CroppingData>()
    val finishEvent: SingleEventLiveData<Void> = SingleEventLiveData()
    val loadingState = MutableLiveData(false)
    /**
     * Set by loadPage and cleared by finishCropping; cropPage does nothing while it is null.
     */
    private var pendingPage: Page? = null
    private val pelleVio: PelleVio by lazy { galleroSDK.pelleVio }
    private val pageCropper: PageImageProcessor by lazy { galleroSDK.pageImageProcessor }
    private val imageProcessor: PageFileManager by lazy { galleroSDK.pageFileManager }

    private fun cropPage(polygon: List<PointF>) {
        try {
            // This return leaves cropPage entirely, so with no stored page finishCropping is
            // skipped and no finish event is posted.
            val page = pendingPage ?: return
            loadingState.postValue(true)
            pageCropper.cropAndRotatePage(page, 0, polygon)
        } catch (e: Exception) {
            AppLog.error(e, "Could not crop page")
            CrashReporter.recordException(e)
        }
        // Reached after a successful crop and after a caught exception alike, so the screen
        // finishes even when cropping fails.
        finishCropping()
    }

    private fun finishCropping() {
        pendingPage = null
        loadingState.postValue(false)
        finishEvent.postNullValue()
    }

    /**
     * cropPage runs inside runInBackgroundWithLifecycle, which is why its LiveData updates use
     * postValue; the returned Job lets the caller wait on or cancel the crop.
     */
    fun cropImage(polygon: List<PointF>): Job = runInBackgroundWithLifecycle(this) {
        cropPage(polygon)
    }

    fun loadPage(page: Page?) {
        // A null page is ignored and any previously stored page stays in place.
        if (page == null) return
        pendingPage = page
        runInBackgroundWithLifecycle(this) {
            // Any exception from loading or scaling becomes a null bitmap and is handled like a
            // missing image.
            val bitmap = try {
                val image = imageProcessor.loadBitmap(page.pageId, PageFileManager.PageImageType.ORIGINAL)
                image?.scaleBitmap()
            } catch (e: Exception) {
                null
            }

            if (bitmap == null) {
                // With no image there is nothing to crop, so the screen finishes at once.
                finishCropping()
                return@runInBackgroundWithLifecycle
            }

            croppedBitmap.postValue(bitmap)

            // All four OK results count as usable, even with bad angles, small size or a bad
            // aspect ratio; any other result falls back to defaultCroppingData.
            val isValidDetection = when (pelleVio.detect(bitmap)) {
                DetectionResult.OK,
                DetectionResult.OK_BUT_BAD_ANGLES,
                DetectionResult.OK_BUT_TOO_SMALL,
                DetectionResult.OK_BUT_BAD_ASPECT_RATIO -> true
                else -> false
            }

            if (!isValidDetection) {
                detectionResult.postValue(defaultCroppingData())
            } else {
                detectionResult.postValue(
                    CroppingData(
                        pelleVio.polygon ?: emptyList(),
                        pelleVio.horizontalLines,
                        pelleVio.verticalLines
                    )
                )
            }
        }
    }
}
