/*
 * Runs the camera screen for document capture. Camera frames pass through PelleVioFrameHandler to
 * the polygon overlay and to handle(), which posts accepted detection results to the main thread
 * as throttled text hints. The view model drives the rest through LiveData events that onCreate
 * subscribes to: a flash on capture, locking or restarting the preview around processing, opening
 * the cropping screen, animating in the last processed page, and finishing with the scanned pages.
 * The hint end times are shared between showGuidanceHint and showGuidance, so generic guidance
 * stays hidden while a timed hint is on screen.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.view

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.view.animation.LinearInterpolator
import android.widget.Toast

import androidx.core.content.ContextCompat

import app.databinding.ScanPageBinding
import timber.log.Timber
import app.scan.Page

import camera.Result

import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.BaseActivity
import ch.pelsanix.mobile.myhelsana.DialogType
import ch.pelsanix.mobile.myhelsana.binding.setVisible
import ch.pelsanix.mobile.myhelsana.binding.setVisibleOrGone
import ch.pelsanix.mobile.myhelsana.main.scan.model.CroppingContract
import ch.pelsanix.mobile.myhelsana.main.scan.model.ScanListener
import ch.pelsanix.mobile.myhelsana.main.scan.model.ScanPageImageLoader
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanCaptureActivityViewModel
import ch.pelsanix.mobile.myhelsana.util.autoCleanedActivityValue
import ch.pelsanix.mobile.myhelsana.util.getColorCompat
import ch.pelsanix.mobile.myhelsana.util.hideStatusBar

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import pellevio.PelleVioFrameHandler
import io.gallero.sdk.pellevio.DocumentAutoSnappingController
import io.gallero.sdk.core.pellevio.DetectionResult
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.LicenseException

import org.koin.android.ext.android.inject

import java.io.IOException

class ScanCaptureActivity : BaseActivity<ScanPageBinding>(), PelleVioFrameHandler.ResultListener, ScanListener {
    private val viewModel by inject<ScanCaptureActivityViewModel>()
    private val galleroSdk: GalleroSDK by inject()
    /**
     * Built on first access from the binding's camera view, so the first read has to come after
     * super.onCreate has set up the binding; setupCameraParams is that first read.
     */
    private val pelleVioFrameHandler by autoCleanedActivityValue {
        PelleVioFrameHandler.getInstance(requireViewBinding().cameraView, galleroSdk.pelleVio)
    }
    /**
     * Attached to the same camera view and frame handler; its sensitivity is set once in
     * setupCameraParams from the view model's scan threshold.
     */
    private val autoSnappingController by autoCleanedActivityValue {
        DocumentAutoSnappingController.attach(requireViewBinding().cameraView, pelleVioFrameHandler)
    }
    /**
     * Registered as a field initializer so it exists before the activity starts, as the activity
     * result API requires. A null page from cropping resets the scan state; otherwise the cropped
     * page is processed under its own pageId.
     */
    private val resultLauncher = registerForActivityResult(CroppingContract()) { page ->
        if (page == null) {
            viewModel.resetScanState()
        } else {
            viewModel.processPage(page.pageId, page)
        }
    }

    /**
     * Time of the last guidance update, used by showGuidance to keep at least
     * viewModel.scanSensitivity milliseconds between updates.
     */
    private var lastGuidanceTime = 0L
    /**
     * Epoch-millisecond end times of the timed hints; 0 means no hint, because both activity
     * checks require a positive value.
     */
    private var documentHintUntil = 0L
    private var readyHintUntil = 0L

    companion object {
        /**
         * The page is added under "page" only when present, and finishWithResult copies that same
         * extra back into the result.
         */
        fun createIntent(context: Context, page: Page?): Intent = Intent(context, ScanCaptureActivity::class.java).apply {
            if (page != null) {
                putExtra("page", page as Parcelable)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_scan_capture

    override fun onCreate(savedInstanceState: Bundle?) {
        pageId = 9
        super.onCreate(savedInstanceState)
        requireViewBinding().lifecycleOwner = this
        requireViewBinding().setViewModel(viewModel)
        window.hideStatusBar()
        setupCamera()
        setupCameraParams()
        restorePreview()
        // viewModel.onStop runs only on a fresh launch, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            viewModel.onStop()
        }
        viewModel.setCurrentPage(intent.getParcelableExtra("page"))
        observeFinishedEvent()
        observeProcessingState()
        observeClearEvent()
        observeRetakeTrigger()
        observeScanResetEvent()
        observeTorchState()
        observeDetectionResultEvent()
        observeCaptureEvent()
        observeTutorialEvent()
        observeLastProcessedPage()
        observeValidPageEvent()
        // The shutter styling and retake-driven capture are wired only when auto-capture is on.
        if (viewModel.isAutoCaptureEnabled) {
            setupShutter()
        }
        observeRescanResult()
    }

    private fun setupCamera() {
        val cameraView = requireViewBinding().cameraView
        cameraView.setPictureLockEnabled(true)
        // Once the camera opens, autofocus starts 700 ms later on the camera view's queue, with
        // the focus sound turned off first.
        cameraView.setCameraOpenCallback {
            cameraView.postDelayed({
                cameraView.setAutoFocusSound(false)
                cameraView.autoFocus()
            }, 700)
        }
        // The view model receives the captured pictures.
        cameraView.addPictureCallback(viewModel)
    }

    private fun setupCameraParams() {
        pelleVioFrameHandler.setAcceptedAngleScore(75.0)
        pelleVioFrameHandler.setAcceptedSizeScore(80.0)
        pelleVioFrameHandler.setAcceptedAngleScore(75.0)
        pelleVioFrameHandler.setAcceptedSizeScore(80.0)

        // Both the polygon overlay and this activity receive each frame result.
        pelleVioFrameHandler.addListener(requireViewBinding().polygonView.detectionListener)
        // Registers this activity so that handle() receives the frame results.
        pelleVioFrameHandler.addListener(this)

        autoSnappingController.setSensitivity(viewModel.getScanThreshold())
    }

    private fun setupShutter() {
        requireViewBinding().shutterButton.let { shutterButton ->
            shutterButton.setShutterButtonAutoOuterColor(
                ContextCompat.getColor(shutterButton.context, R.color.pelsanixRedDayNight)
            )
            shutterButton.showAutoMode()
        }
        // Each retake event triggers a focus-and-capture on the camera.
        viewModel.retakeEventLiveData.observe(this) {
            requireViewBinding().cameraView.focusAndCapture(false, false)
        }
    }

    private fun restorePreview() {
        // Brings pagePreview in front of its siblings so the animated page draws above the camera.
        requireViewBinding().pagePreview.bringToFront()
        requireViewBinding().closeView.setClipToOutline(true)

        // The title shows only while the repository holds pages; with none, the thumbnail is left
        // empty.
        requireViewBinding().titleView.setVisibleOrGone(viewModel.hasPages())

        if (!viewModel.hasPages()) {
            return
        }

        val page = viewModel.pageRepository.pages.last()
        // If the last page's image fails to load, that page is removed and the title recomputed,
        // so no stored page is left without a loadable bitmap.
        try {
            val image = ScanPageImageLoader(galleroSdk, page.pageId).loadBitmapChecked()
            requireViewBinding().closeView.setImageBitmap(image)
        } catch (e: IOException) {
            viewModel.pageRepository.removePage(page)
            requireViewBinding().titleView.setVisibleOrGone(viewModel.hasPages())
        }
    }

    private fun showDocumentHint() {
        // When the timeout elapses, documentHintUntil is reset to 0.
        showGuidanceHint({
            documentHintUntil = 0L
        }, R.string.scan_hint_document)
    }

    private fun showReadyHint() {
        // After the timeout, the polygon overlay becomes visible and readyHintUntil is cleared,
        // which lets showGuidance resume.
        showGuidanceHint({
            requireViewBinding().polygonView.setVisibleOrGone(true)
            readyHintUntil = 0L
        }, R.string.scan_hint_ready)
    }

    /**
     * Sets readyHintUntil to now plus the view-model timeout, shows the message and runs the
     * callback after that same timeout. For example, with a 3000 ms timeout at time T,
     * showGuidance returns early until T+3000, when the callback runs.
     */
    private fun showGuidanceHint(hint: () -> Unit, messageRes: Int) {
        readyHintUntil = System.currentTimeMillis() + viewModel.getTimeoutMillis()
        requireViewBinding().hintView.text = resources.getString(messageRes)
        requireViewBinding().hintView.setVisible(true)
        Handler(Looper.getMainLooper()).postDelayed({ hint() }, viewModel.getTimeoutMillis())
    }

    /**
     * True only while a positive end time lies in the future; 0 always gives false.
     */
    private fun isDocumentHintActive(): Boolean = documentHintUntil > 0 && System.currentTimeMillis() < documentHintUntil

    private fun isReadyHintActive(): Boolean = readyHintUntil > 0 && System.currentTimeMillis() < readyHintUntil

    override fun onStart() {
        super.onStart()
        // Permission is requested on every start. Denial updates the UI and stops before the
        // preview resumes, so no hint or tutorial appears.
        requestRequiredPermissions(Manifest.permission.CAMERA) { granted ->
            setPermissionDenied(!granted)
            if (!granted) {
                return@requestRequiredPermissions
            }

            requireViewBinding().cameraView.resumePreview()

            showDocumentHint()
            viewModel.showTutorialIfNeeded()
        }
    }

    /**
     * One flag switches every permission-dependent view: a dark icon tint and the info text when
     * denied, and the flash toggle, hint, rotate and thumbnail views when granted.
     */
    private fun setPermissionDenied(denied: Boolean) {
        requireViewBinding().imageView.setColorFilter(resources.getColorCompat(if (denied) R.color.iconTintDark else R.color.white), PorterDuff.Mode.SRC_IN)
        requireViewBinding().flashToggle.setVisibleOrGone(!denied)
        requireViewBinding().hintView.setVisibleOrGone(!denied)
        requireViewBinding().permissionDeniedInfoText.setVisibleOrGone(denied)

        requireViewBinding().rotateView.setVisible(!denied)
        requireViewBinding().thumbnailView.setVisible(!denied)
    }

    private fun observeCaptureEvent() {
        viewModel.captureEventLiveData.observe(this) {
            animateFlash()
        }
    }

    private fun observeProcessingState() {
        // While processing, the picture stays locked; when processing ends, autofocus and the
        // preview restart.
        viewModel.processingState.observe(this) { processing ->
            if (processing) {
                requireViewBinding().cameraView.lockPicture(true)
            } else {
                requireViewBinding().cameraView.autoFocus()
                requireViewBinding().cameraView.startPreview()
            }
        }
    }

    private fun observeTorchState() {
        viewModel.torchState.observe(this) { on ->
            requireViewBinding().cameraView.setFlashEnabled(on)
        }
    }

    private fun observeDetectionResultEvent() {
        // Shows the description of the detection result as a toast, then restarts focus and the
        // preview.
        viewModel.detectionResultEventLiveData.observe(this) { result ->
            Toast.makeText(this, "${result?.let { describeDetection(it) }}.", Toast.LENGTH_SHORT).show()
            requireViewBinding().cameraView.autoFocus()
            requireViewBinding().cameraView.startPreview()
        }
    }

    private fun observeScanResetEvent() {
        viewModel.scanResetEventLiveData.observe(this) {
            requireViewBinding().cameraView.autoFocus()
            requireViewBinding().cameraView.startPreview()
        }
    }

    private fun observeRescanResult() {
        // Each rescan result opens the cropping screen; its outcome returns through
        // resultLauncher.
        viewModel.rescanResultLiveData.observe(this) {
            resultLauncher.launch(it)
        }
    }

    private fun observeFinishedEvent() {
        viewModel.finishedEventLiveData.observe(this) {
            finishWithResult()
        }
    }

    private fun observeValidPageEvent() {
        // A null page is ignored. Otherwise the blurry-image dialog lets the user keep the page
        // (negative button adds it) or discard it (positive button resets the scan state).
        viewModel.validPageEventLiveData.observe(this) { page ->
            if (page == null) {
                return@observe
            }
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.scan_blurry_dialog_title)
                .setMessage(R.string.scan_blurry_dialog_text)
                .setNegativeButton(R.string.scan_blurry_dialog_cancel) { dialog, which ->
                    viewModel.addPage(page)
                }
                .setPositiveButton(R.string.scan_blurry_dialog_ok) { dialog, which ->
                    viewModel.resetScanState()
                }
                .create().show()
        }
    }

    private fun observeLastProcessedPage() {
        // Loads the processed page's bitmap and animates it in. On IOException the error is logged
        // and the page dropped, as in restorePreview.
        viewModel.lastProcessedPageLiveData.observe(this) { page ->
            try {
                val image = ScanPageImageLoader(galleroSdk, page.pageId).loadBitmapChecked()
                showPagePreview(image)
            } catch (e: IOException) {
                Timber.e(e)
                viewModel.pageRepository.removePage(page)
                requireViewBinding().titleView.setVisibleOrGone(viewModel.hasPages())
            }
        }
    }


    private fun observeTutorialEvent() {
        viewModel.tutorialEventLiveData.observe(this) {
            showDialog(ScanTutorialFragment.create(), DialogType.FULL_SCREEN)
        }
    }

    private fun observeClearEvent() {
        viewModel.clearEventLiveData.observe(this) {
            confirmExit()
        }
    }

    private fun observeRetakeTrigger() {
        // Opens the system settings screen for this app's package.
        viewModel.retakeTriggerLiveData.observe(this) {
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
        }
    }

    /**
     * Shows the bitmap in pagePreview, then animates it toward closeView's on-screen position and
     * size. When the animation ends, the thumbnail takes the bitmap, the title is refreshed and
     * the ready hint starts.
     */
    private fun showPagePreview(bitmap: Bitmap) {
        requireViewBinding().cropView.setImageBitmap(bitmap)
        requireViewBinding().pagePreview.setVisibleOrGone(true)
        requireViewBinding().titleView.setVisibleOrGone(false)
        requireViewBinding().progressBar.setVisibleOrGone(false)

        val location = IntArray(2)
        requireViewBinding().closeView.getLocationOnScreen(location)
        requireViewBinding().pagePreview.appear(location[0], location[1], requireViewBinding().closeView.width.toFloat(), requireViewBinding().closeView.height.toFloat()) {
            requireViewBinding().titleView.setVisibleOrGone(viewModel.hasPages())
            requireViewBinding().closeView.setImageBitmap(bitmap)
            requireViewBinding().hintView.setVisibleOrGone(true)
            showReadyHint()
        }
    }

    private fun animateFlash() {
        // Fades the overlay from white to transparent over 500 ms, setting its color on each
        // animation frame.
        ValueAnimator.ofArgb(Color.WHITE, Color.TRANSPARENT).apply {
            duration = 500
            interpolator = LinearInterpolator()

            addUpdateListener { valueAnimator ->
                requireViewBinding().overlayView.setBackgroundColor((valueAnimator.animatedValue) as Int)
            }
            start()
        }
    }

    private fun confirmExit() {
        // With no stored and no scanned pages, exits directly through onComplete; otherwise the
        // discard dialog asks first. The back button takes this same path.
        if (!viewModel.pageRepository.hasPages() && viewModel.scannedPages.isEmpty()) {
            onComplete()
        } else {
            ScanDiscardDialogFragment().show(supportFragmentManager, null)
        }
    }

    private fun finishWithResult() {
        // RESULT_OK carries the scanned pages as an array under "SNAPPED_PAGE_EXTRA", plus the
        // launch page if there was one; with no scanned pages the result is RESULT_CANCELED.
        if (viewModel.scannedPages.isNotEmpty()) {
            val intent = Intent()
            intent.putExtra("SNAPPED_PAGE_EXTRA", viewModel.scannedPages.toTypedArray())
            val page = getIntent().getParcelableExtra<Page>("page")
            if (page != null) {
                intent.putExtra("page", page as Parcelable)
            }
            setResult(Activity.RESULT_OK, intent)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        // Setting processingState to true makes its observer lock the picture before the activity
        // finishes.
        viewModel.processingState.value = true
        finish()
    }

    override fun onComplete() {
        // Clears the page repository and finishes with result code 2, which differs from RESULT_OK
        // (-1) and RESULT_CANCELED (0).
        viewModel.pageRepository.reset()
        setResult(2)
        finish()
    }


    override fun onStop() {
        super.onStop()
        // The preview is paused here and resumed in onStart, once camera permission is granted.
        requireViewBinding().cameraView.pausePreview()
    }

    override fun onBackPressed() {
        confirmExit()
    }

    override fun handle(result: Result<PelleVioFrameHandler.DetectedFrame, LicenseException>): Boolean {
        // The work is posted to hintView so it runs on the UI thread. Only successful results that
        // the view model accepts lead to guidance.
        requireViewBinding().hintView.post {
            if (result is Result.Success) {
                val detectionResult = result.value.detectionResult
                if (viewModel.isDetectionAccepted(detectionResult)) {
                    showGuidance(detectionResult)
                }
            }
        }
        return false
    }

    private fun showGuidance(result: DetectionResult) {
        // Skips the update while less than scanSensitivity ms have passed, while finishing, or
        // while a timed hint is active. For example, with a sensitivity of 500 and the last update
        // at T, a frame at T+300 is skipped and one at T+600 is shown.
        if (System.currentTimeMillis() - lastGuidanceTime < viewModel.scanSensitivity
            || isFinishing
            || isDocumentHintActive()
            || isReadyHintActive()
        ) {
            return
        }

        val hint = describeDetection(result)
        if (hint != null) {
            requireViewBinding().hintView.text = hint
        }
        // The hint is visible only when a description exists and processingState is exactly false;
        // a null state hides it.
        requireViewBinding().hintView.setVisible(hint != null && viewModel.processingState.value == false)

        lastGuidanceTime = System.currentTimeMillis()
    }

    private fun describeDetection(result: DetectionResult): String? {
        // Maps the seven handled DetectionResult values to hint strings; any other value gives
        // null, which leaves the old text and hides the hint.
        val id = when (result) {
            DetectionResult.OK -> R.string.scan_hint_dont_move
            DetectionResult.OK_BUT_BAD_ASPECT_RATIO -> R.string.scan_hint_bad_aspect
            DetectionResult.OK_BUT_TOO_SMALL -> R.string.scan_hint_too_small
            DetectionResult.OK_BUT_BAD_ANGLES -> R.string.scan_hint_bad_angles
            DetectionResult.ERROR_NOTHING_DETECTED -> R.string.scan_hint_nothing_detected
            DetectionResult.ERROR_TOO_NOISY -> R.string.scan_hint_too_noisy
            DetectionResult.ERROR_TOO_DARK -> R.string.scan_hint_too_dark
            else -> null
        }
        return id?.let { getString(it) }
    }
}
