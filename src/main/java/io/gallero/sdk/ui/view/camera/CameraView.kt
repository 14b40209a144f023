/*
 * A FrameLayout that inflates a camera screen, wires its buttons to a camera-control view model
 * and a permission view model, and mirrors the state flows of those models onto the buttons, hint
 * label, progress view and camera preview. bindViewModel has to run before any click or detection
 * result arrives, because the listeners dereference the lateinit viewModel and the PelleVio
 * handler and attacher that setPelleVio creates. Preview frames go from the camera container into
 * PelleVioFrameHandler, whose results drive a deduplicated hint that hides itself after a timeout.
 * Captured pictures go through processPicture into the view model. Subscriptions start only when a
 * view-tree lifecycle owner is found, and they run in its lifecycleScope.
 */
package io.gallero.sdk.ui.view.camera

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.transition.Slide
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import orientation.CameraOrientationMode
import app.camera.CameraUiSettings
import camera.BaseCaptureCallback
import camera.CameraFacing
import camera.CameraSession
import camera.CaptureInfo
import camera.PreviewMode
import camera.Result
import permission.CameraPermissionBinding
import pellevio.PelleVioFrameAttacher
import pellevio.PelleVioFrameHandler
import io.gallero.sdk.LicenseException
import ch.pelsanix.myPelsanix.R
import io.gallero.sdk.core.pellevio.PelleVio
import io.gallero.sdk.core.pellevio.DetectionResult
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.view.base.PermissionViewModelContract
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import databinding.CameraLayoutBinding

/**
 * The constructor takes a non-null AttributeSet, so the view is built by layout inflation rather
 * than from code with only a Context.
 */
class CameraView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    var binding: CameraLayoutBinding

    var permissionBinding: CameraPermissionBinding

    /**
     * A no-argument Handler is bound to the Looper of the thread that constructs the view; it
     * schedules and cancels the automatic hiding of the hint.
     */
    private val handler = Handler()

    /**
     * Assigned by bindViewModel. The click listeners set in init read it only when a click
     * happens, so a click before binding throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CameraControl2

    private lateinit var permissionViewModel: PermissionViewModelContract

    private lateinit var pelleVioFrameHandler: PelleVioFrameHandler

    private lateinit var autoSnappingController: PelleVioFrameAttacher

    /**
     * Holds the result whose hint is showing. showDetectionHint ignores repeats of it, and
     * hideHintAction clears it so the same result can be shown again after the hint times out.
     */
    private var lastDetectionResult: DetectionResult? = null

    /**
     * pageText and pageTextContentDescription are format strings that take the page count as their
     * only argument; an empty pageText falls back to the plural resource.
     */
    var pageText: String = ""
    var pageTextContentDescription: String = ""

    /**
     * Each custom hint text overrides the theme-attribute text for its detection result; an empty
     * string means the theme text is used.
     */
    var hintTooDark: String = ""
    var hintTooNoisy: String = ""
    var hintNothingDetected: String = ""
    var hintBadAspectRatio: String = ""
    var hintBadAngles: String = ""
    var hintTooSmall: String = ""
    var hintDontMove: String = ""

    init {
        binding = CameraLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        permissionBinding = binding.cameraPermissionView
        binding.startPreviewBtn.setOnClickListener { viewModel.startPreview() }
        binding.saveBtn.setOnClickListener { viewModel.onSaveClicked() }
        binding.autoSnapBtn.setOnClickListener { viewModel.toggleAutoSnapping() }
        binding.multiPageBtn.setOnClickListener { viewModel.toggleMultiPage() }
        binding.flashBtn.setOnClickListener { viewModel.toggleFlash() }
        permissionBinding.enableCameraBtn.setOnClickListener { permissionViewModel.onActivateCameraPermission() }
        // The flash button is shown only on devices that report the camera-flash system feature.
        binding.flashBtn.visibility = if (context.packageManager
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        ) VISIBLE else GONE

    }

    /**
     * Runs 5000 ms after a hint is shown, and resets the dedup state along with hiding the label.
     */
    private val hideHintAction = { binding.hint.visibility = GONE; lastDetectionResult = null }

    /**
     * Successful detections are posted to the hint view, so the hint update runs on the UI thread
     * whatever thread delivers the result. Failures go to the view model. The method always
     * returns false.
     */
    protected val pelleVioResultHandler =
        object : PelleVioFrameHandler.ResultListener {
            override fun handle(result: Result<PelleVioFrameHandler.DetectedFrame, LicenseException>): Boolean {
                when (result) {
                    is Result.Success -> {
                        binding.hint.post { showDetectionHint(result.value.detectionResult) }
                    }
                    is Result.Failure -> {
                        viewModel.onDetectionFailed()
                    }
                }
                return false
            }
        }

    private fun releaseCamera() {
        binding.galleroCameraView.pauseCamera()
    }

    /**
     * Flash is switched off before the captured bytes reach the view model.
     */
    private fun processPicture(image: ByteArray, captureInfo: CaptureInfo) {
        binding.galleroCameraView.setFlashEnabled(false)
        viewModel.onPreviewFrame(image, captureInfo)
    }

    private fun showDetectionHint(detectionResult: DetectionResult) {

        // Equal consecutive results return here without touching the label or the pending hide
        // timer.
        if (lastDetectionResult == detectionResult) return
        // Cancelling the pending hide gives each new hint a full five seconds. For example, hint A
        // at 0 s and hint B at 3 s means B hides at 8 s, not at 5 s.
        handler.removeCallbacksAndMessages(null)

        when (detectionResult) {
            DetectionResult.ERROR_NOTHING_DETECTED ->
                if (hintNothingDetected == "") binding.hint.setText(getAttrResource(R.attr.hintNothingDetectedText)) else binding.hint.text =
                    hintNothingDetected
            DetectionResult.ERROR_TOO_NOISY -> if (hintTooNoisy == "") binding.hint.setText(
                getAttrResource(
                    R.attr.hintTooNoisyText
                )
            ) else binding.hint.text = hintTooNoisy
            DetectionResult.ERROR_TOO_DARK -> if (hintTooDark == "") binding.hint.setText(
                getAttrResource(
                    R.attr.hintTooDarkText
                )
            ) else binding.hint.text = hintTooDark
            DetectionResult.OK_BUT_BAD_ASPECT_RATIO -> {
                if (viewModel.observeMultiPageEnabled().value) {
                    if (hintDontMove == "") binding.hint.setText(
                        getAttrResource(
                            R.attr.hintOKText
                        )
                    ) else binding.hint.text = hintDontMove
                } else {
                    if (hintBadAspectRatio == "") binding.hint.setText(
                        getAttrResource(
                            R.attr.hintBadAspectRatioText
                        )
                    ) else binding.hint.text = hintBadAspectRatio
                }
            }
            DetectionResult.OK_BUT_BAD_ANGLES -> if (hintBadAngles == "") binding.hint.setText(
                getAttrResource(
                    R.attr.hintBadAnglesText
                )
            ) else binding.hint.text = hintBadAngles
            DetectionResult.OK_BUT_TOO_SMALL -> if (hintTooSmall == "") binding.hint.setText(
                getAttrResource(
                    R.attr.hintTooSmallText
                )
            ) else binding.hint.text = hintTooSmall
            DetectionResult.OK -> if (hintDontMove == "") binding.hint.setText(
                getAttrResource(
                    R.attr.hintOKText
                )
            ) else binding.hint.text = hintDontMove
            else -> {
                // Results not listed above hide the hint and return early, so lastDetectionResult
                // is not updated and no hide is scheduled.
                binding.hint.visibility = GONE
                return
            }
        }

        binding.hint.visibility = VISIBLE
        // Announces the new text, so screen-reader users hear each hint that is shown.
        binding.hint.announceForAccessibility(binding.hint.text)
        handler.postDelayed(hideHintAction, 5000)
        lastDetectionResult = detectionResult
    }

    /**
     * Resolves a theme attribute to a resource id, returning 0 when the theme does not define it.
     * The TypedArray is recycled in finally even if the lookup throws.
     */
    private inline fun getAttrResource(attr: Int): Int {
        val typedArray = context.obtainStyledAttributes(intArrayOf(
            attr
        ))
        try {
            return typedArray.getResourceId(0, 0)
        } finally {
            typedArray.recycle()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching pauses the camera, so a view removed from the window does not keep the camera
        // running.
        releaseCamera()
    }

    private fun subscribePermissionViewModel(permissionViewModel: PermissionViewModelContract) {
        // If no lifecycle owner is found, for example when binding happens before the view is
        // attached, the method returns without subscribing, and nothing is retried.
        val viewLifecycleOwner = findViewTreeLifecycleOwner() ?: return
        val scope = viewLifecycleOwner.lifecycleScope
        permissionViewModel.permissionFlow.onEach { setPermissionViewVisible(it) }.launchIn(scope)
    }

    private fun subscribeViews(cameraControlViewModel: CameraControl2) {
        val viewLifecycleOwner = findViewTreeLifecycleOwner() ?: return
        val scope = viewLifecycleOwner.lifecycleScope
        cameraControlViewModel.observeAutoSnapping().onEach {
            if (it) binding.galleroCameraView.resumeCamera() else binding.galleroCameraView.pauseCamera()
        }.launchIn(scope)
        // A true value disables the frame handler and false enables it.
        cameraControlViewModel.observeCameraReady().onEach {
            pelleVioFrameHandler.setEnabled(!it)
        }.launchIn(scope)
        // The value from observeDetectionEnabled drives the flash button, and the value from
        // observeFlashEnabled drives the multi-page button.
        cameraControlViewModel.observeDetectionEnabled().onEach { setFlashChecked(it) }.launchIn(scope)
        cameraControlViewModel.observeFlashEnabled().onEach { setMultiPageChecked(it) }.launchIn(scope)
        // combine emits once all three flows have a value, and again on each change. By position,
        // observeOrientationLocked becomes autoSnapping, observeShutterEnabled becomes
        // pictureProcessing, and observeFlashEnabled becomes multiPage.
        combine(
            cameraControlViewModel.observeOrientationLocked(),
            cameraControlViewModel.observeShutterEnabled(),
            cameraControlViewModel.observeFlashEnabled()
        ) { autoSnapping, pictureProcessing, multiPage -> CameraMode(autoSnapping, pictureProcessing, multiPage) }
            .onEach { updateCameraMode(it) }
            .launchIn(scope)

        cameraControlViewModel.observeSnappedPageCount().onEach { updateSaveButton(it) }.launchIn(scope)
        // Null zoom levels are skipped; non-null ones set the auto-snap sensitivity.
        cameraControlViewModel.observeZoomLevel().onEach {
            it?.let { controlLevel ->
                autoSnappingController.setSensitivity(controlLevel)
            }
        }.launchIn(scope)
        cameraControlViewModel.observeMultiPageEnabled().onEach {
            autoSnappingController.setIgnoreBadAspectRatio(it)
        }.launchIn(scope)
    }

    private fun setPelleVio(pelleVio: PelleVio) {
        // The handler and the attacher both start disabled; updateAutoSnappingState and
        // updateCameraMode turn them on later. The polygon view's listener is added before the
        // hint listener.
        pelleVioFrameHandler =
            PelleVioFrameHandler.getInstance(binding.galleroCameraView, pelleVio)
        autoSnappingController = PelleVioFrameAttacher.attach(binding.galleroCameraView,
            pelleVio)
        pelleVioFrameHandler.setEnabled(false)
        pelleVioFrameHandler.addListener(binding.polygonView.detectionListener)
        pelleVioFrameHandler.addListener(pelleVioResultHandler)
        autoSnappingController.setEnabled(false)
        autoSnappingController.setPolygonView(binding.polygonView)
    }

    private fun setPermissionViewVisible(visible: Boolean) {
        // A true value hides the permission overlay and false shows it.
        if (visible) {
            permissionBinding.cameraPermissionView.visibility = GONE
        } else {
            permissionBinding.cameraPermissionView.visibility = VISIBLE
        }
    }

    private fun setFlashChecked(checked: Boolean) {
        // Both this method and setMultiPageChecked do nothing unless the current auto-snapping
        // value is true.
        if (viewModel.observeAutoSnapping().value) {
            binding.flashBtn.isChecked = checked
            binding.galleroCameraView.setFlashEnabled(checked)
        }
    }

    private fun setMultiPageChecked(checked: Boolean) {
        if (viewModel.observeAutoSnapping().value) {
            binding.multiPageBtn.isChecked = checked
        }
    }

    /**
     * The button text is built from the count. For example, saveCount 3 with pageText "%d pages"
     * gives "3 pages". An empty description clears contentDescription. The button is hidden at 0.
     */
    @SuppressLint("SetTextI18n")
    private fun updateSaveButton(saveCount: Int) {
        if (pageText == "") { binding.saveBtn.text =
            resources.getQuantityString(R.plurals.pages_counter, saveCount, saveCount)} else { binding.saveBtn.text = String.format(pageText, saveCount)}

        if (pageTextContentDescription.isEmpty()) {
            binding.saveBtn.contentDescription = null
        } else {
            binding.saveBtn.contentDescription = String.format(pageTextContentDescription, saveCount)
        }
        binding.saveBtn.visibility = if (saveCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * While processing, every control is disabled, detection and preview stop, and the shutter
     * slides out. Otherwise zoom returns, the auto-snap state is applied, the preview restarts,
     * and the shutter slides back in only when the view model reports auto-snapping as not active.
     */
    private suspend fun updateCameraMode(cameraMode: CameraMode) {
        binding.progressView.visibility = if (cameraMode.pictureProcessing) View.VISIBLE else View.GONE
        binding.flashBtn.isEnabled = !cameraMode.pictureProcessing
        binding.autoSnapBtn.isEnabled = !cameraMode.pictureProcessing
        binding.multiPageBtn.isEnabled = !cameraMode.pictureProcessing
        binding.shutterBtn.isEnabled = !cameraMode.pictureProcessing
        binding.saveBtn.isEnabled = !cameraMode.pictureProcessing
        if (cameraMode.pictureProcessing) {
            pelleVioFrameHandler.setEnabled(false)
            autoSnappingController.setEnabled(false)

            binding.galleroCameraView.stopPreview()
            binding.zoomableView.disableZoom()

            binding.polygonView.visibility = GONE
            binding.hint.visibility = GONE

            // beginDelayedTransition must come before the visibility change so that the change is
            // animated with a Slide.
            TransitionManager.beginDelayedTransition(binding.cameraRoot, Slide())
            binding.shutterBtn.visibility = View.GONE
        } else {
            binding.zoomableView.enableZoom()

            updateAutoSnappingState(cameraMode.autoSnapping)
            binding.multiPageBtn.isChecked = viewModel.observeFlashEnabled().value
            binding.cameraTopToolbar.visibility = VISIBLE
            binding.galleroCameraView.startPreview()
            binding.galleroCameraView.requestLayout()
            if (!viewModel.isAutoSnappingActive()) {
                TransitionManager.beginDelayedTransition(binding.cameraRoot, Slide())
                binding.shutterBtn.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The frame handler follows autoSnap at once, while the attacher is enabled only after the
     * delay below.
     */
    private suspend fun updateAutoSnappingState(autoSnap: Boolean) {
        binding.autoSnapBtn.isChecked = autoSnap
        binding.polygonView.visibility = if (autoSnap) VISIBLE else GONE
        pelleVioFrameHandler.setEnabled(autoSnap)
        if (autoSnap) {
            binding.shutterBtn.showAutoMode()
            // Auto snapping is switched on one second later, if the button is still checked then
            findViewTreeLifecycleOwner()
                ?.lifecycleScope?.launch {
                    // Converts one second to 1000 ms. The checked state is read again after the
                    // delay, so unchecking within that second leaves the controller disabled.
                    delay(TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS))
                    autoSnappingController.setEnabled(binding.autoSnapBtn.isChecked)
                }
        } else {
            binding.hint.visibility = GONE
            binding.shutterBtn.showManualMode()
            // Turning auto-snap off disables the attacher at once, which also stops any delayed
            // enable from having effect while the button is unchecked.
            autoSnappingController.setEnabled(false)

        }
    }

    fun bindPermissionViewModel(permissionViewModel: PermissionViewModelContract) {
        this.permissionViewModel = permissionViewModel
        subscribePermissionViewModel(permissionViewModel)
    }

    fun bindViewModel(cameraControlViewModel: CameraControl2) {
        this.viewModel = cameraControlViewModel
        setPelleVio(cameraControlViewModel.getPelleVio())
        subscribeViews(cameraControlViewModel)
    }

    fun configureCamera(cameraUiSettings: CameraUiSettings) {

        // useCameraX picks CAMERA_X; any other value picks CWAC_CAMERA.
        binding.galleroCameraView.cameraType = if (cameraUiSettings.useCameraX) GalleroCameraContainerView.CameraType.CAMERA_X else GalleroCameraContainerView.CameraType.CWAC_CAMERA

        binding.galleroCameraView.setPreviewMode(PreviewMode.FILL_IN)

        // When the container calls close() on this session object, two delayed steps run. At 300
        // ms the preview restarts, flash and shutter sound are set from view-model values, and
        // picture processing is reset. At 1000 ms a shutter click listener is installed that
        // disables the shutter and calls requestFocus(false).
        binding.galleroCameraView.setCameraOpenCallback(object : CameraSession {
            override fun close() {
                binding.galleroCameraView.postDelayed(Runnable {
                    binding.galleroCameraView.startPreview()
                    setFlashChecked(viewModel.observeDetectionEnabled().value)
                    // The shutter-sound setting is taken from observeTorchEnabled's current value.
                    binding.galleroCameraView.setShutterSound(viewModel.observeTorchEnabled().value)
                    viewModel.resetPictureProcessing()
                }, 300)

                binding.galleroCameraView.postDelayed(Runnable {
                    binding.shutterBtn.setOnClickListener {
                        binding.shutterBtn.isEnabled = false
                        binding.galleroCameraView.requestFocus(false)
                    }
                }, 1000)

            }
        })

        // Each captured picture goes through processPicture, which turns flash off and forwards
        // the image and its CaptureInfo.
        binding.galleroCameraView.addPictureCallback(object : BaseCaptureCallback() {

            override fun onCapture(image: ByteArray, captureInfo: CaptureInfo) {
                processPicture(image, captureInfo)
            }
        })
    }

    fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // PORTRAIT enables the picture lock, LANDSCAPE calls lockPicture(true), and any other mode
        // changes nothing.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.setPictureLockEnabled(true)
            CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockPicture(true)
            else -> {}
        }
    }

    fun setCameraModule(cameraModule: CameraFacing) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    /**
     * Holds one combined emission from the three flows in subscribeViews; updateCameraMode reads
     * autoSnapping and pictureProcessing.
     */
    private data class CameraMode(
        val autoSnapping: Boolean,
        val pictureProcessing: Boolean,
        val multiPage: Boolean,
    )

    companion object

}
