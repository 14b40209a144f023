/*
 * A FrameLayout that inflates the plate-scanner layout, sets up the camera view and a finder
 * overlay shaped for a 4:1 plate, and connects a LicensePlateFrameHandler whose frame results go
 * into a LicensePlateViewModel. bindViewModel and bindPermissionViewModel must be called before
 * buttons are tapped or flows emit, because viewModel, permissionViewModel and frameHandler are
 * lateinit. Once bound, the view collects view-model flows in its view-tree lifecycle scope and
 * uses them to pause or resume the camera, toggle preview and flash, and switch frame handling.
 * Each frame result passes a CaptureStabilityTracker gate before it reaches the view model.
 */
package io.gallero.sdk.ui.view.licenseplate

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import binding.LicensePlateScannerBinding
import camera.CameraFacing
import camera.CameraSession
import camera.PreviewMode
import camera.Result
import app.camera.CameraUiSettings
import app.camera.FinderAspectRatio
import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.view.base.PermissionViewModelContract
import io.gallero.sdk.ui.view.interactor.CaptureStabilityTracker
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import orientation.CameraOrientationMode
import permission.CameraPermissionBinding
import platescanner.FrameResult
import keys.KeyHolder
import platescanner.LicensePlateFrameHandler

class LicensePlateScannerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    LicensePlateFrameHandler.Listener {

    internal var binding: LicensePlateScannerBinding
    private lateinit var viewModel: LicensePlateViewModel
    private lateinit var permissionViewModel: PermissionViewModelContract
    private lateinit var frameHandler: LicensePlateFrameHandler
    /**
     * Gates results by device motion; its delay is 1000 ms from init unless
     * setSignificantShakeDelay changes it.
     */
    private val shakeDetector: CaptureStabilityTracker = CaptureStabilityTracker(context)
    internal var permissionBinding: CameraPermissionBinding

    init {
        // Initialize view binding and views
        binding = LicensePlateScannerBinding.inflate(LayoutInflater.from(context), this, true)
        permissionBinding = binding.cameraPermissionView
        with(binding) {
            // These listeners read the lateinit viewModel, so a tap before bindViewModel throws.
            cancelBtn.setOnClickListener {
                viewModel.start()
            }
            flashBtn.setOnClickListener {
                viewModel.stop()
            }
            // Permission UI
            permissionBinding.enableCameraBtn.setOnClickListener { permissionViewModel.onActivateCameraPermission() }
            // FinderOverlay
            galleroCameraView.run { scaleX = 1.4f; scaleY = 1.4f }
            // 70 dp is converted to pixels with the screen density, for example 140 px at density
            // 2.0.
            finderOverlay.setFixedFinderHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70.0f, resources.displayMetrics).toInt())
            // Only the plate ratio is allowed, so the finder keeps a 4:1 width-to-height shape.
            finderOverlay.setRequiredAspectRatios(listOf(plateAspectRatio))

        }
        // ShakeDetector
        shakeDetector.delayMillis = 1000L
        // Flash
        binding.flashBtn.visibility = if (isFlashAvailable) View.VISIBLE else View.INVISIBLE

    }


    /**
     * Re-queried on every read; the button is set INVISIBLE rather than GONE, so it keeps its
     * space in the layout.
     */
    private val isFlashAvailable: Boolean
        get() = context.packageManager
            .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

    /**
     * Needs frameHandler, so it must not run before bindViewModel has created it.
     */
    private fun setScanningEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            binding.galleroCameraView.startPreview()
            viewModel.reset()
        } else {
            binding.galleroCameraView.stopPreview()
            frameHandler.setEnabled(true)
        }
    }

    private fun setCameraPermissionVisible(visible: Boolean) {
        if (visible) {
            permissionBinding.cameraPermissionView.visibility = View.GONE
        } else {
            permissionBinding.cameraPermissionView.visibility = View.VISIBLE
        }
    }

    /**
     * Requests made while scanning is inactive are dropped, not queued, so the button and torch
     * keep their old state.
     */
    private fun setFlashChecked(checked: Boolean) {
        if (viewModel.scanningActive.value) {
            binding.flashBtn.isChecked = checked
            binding.galleroCameraView.setFlashEnabled(checked)
        }
    }

    /**
     * Registering this view as listener is what routes every frame result into onResult.
     */
    private fun setLicensePlateScanner(keyHolder: KeyHolder) {
        frameHandler = LicensePlateFrameHandler.create(binding.galleroCameraView, keyHolder)
        frameHandler.addListener(this@LicensePlateScannerView)
    }

    private fun subscribePermissionViewModel(viewModel: PermissionViewModelContract) {
        // If the view has no lifecycle owner yet, nothing is subscribed and nothing retries, so
        // bind only once the view sits in a tree that has one.
        val lifecycleOwner = ViewTreeLifecycleOwner.get(this)
        if (lifecycleOwner != null) {
            val scope = lifecycleOwner.lifecycleScope

            viewModel.permissionFlow.onEach { enabled ->
                setCameraPermissionVisible(enabled)
            }.launchIn(scope)
        }
    }

    private fun subscribeViews(vm: LicensePlateViewModel) {
        val lifecycleOwner = ViewTreeLifecycleOwner.get(this)
        if (lifecycleOwner != null) {
            val scope = lifecycleOwner.lifecycleScope

            // combine re-runs with the latest value of both flows whenever either one emits; for
            // example scanningActive=true with flashEnabled=true resumes the camera and then calls
            // setScanningEnabled(false). The block's return value is unused, and launchIn collects
            // the flow only for these side effects.
            combine(vm.scanningActive, vm.flashEnabled) { scanningActive, flashEnabled ->
                if (scanningActive) {
                    binding.galleroCameraView.resumeCamera()
                    setScanningEnabled(!flashEnabled)
                } else {
                    binding.galleroCameraView.pauseCamera()
                }
            }.launchIn(scope)

            vm.autoDetectEnabled.onEach { enabled ->
                setFlashChecked(enabled)
            }.launchIn(scope)

            // The frame handler's enabled state is always set to the opposite of cameraReady.
            vm.cameraReady.onEach { enabled ->
                frameHandler.setEnabled(!enabled)
            }.launchIn(scope)
        }
    }

    fun bindPermissionViewModel(viewModel: PermissionViewModelContract) {
        this.permissionViewModel = viewModel

        subscribePermissionViewModel(viewModel)
    }

    /**
     * The scanner must be created before subscribeViews, because the cameraReady collector calls
     * frameHandler.
     */
    fun bindViewModel(viewModel: LicensePlateViewModel) {
        this.viewModel = viewModel

        setLicensePlateScanner(viewModel.cameraConfiguration)
        subscribeViews(viewModel)
    }

    fun applyCameraUiSettings(cameraUiSettings: CameraUiSettings) {
        binding.galleroCameraView.cameraType = (
            if (cameraUiSettings.useCameraX) {
                GalleroCameraContainerView.CameraType.CAMERA_X
            } else {
                GalleroCameraContainerView.CameraType.CWAC_CAMERA
            }
        )

        binding.galleroCameraView.setPreviewMode(PreviewMode.FILL_IN)

        // The work in close() is posted with a 300 ms delay on the view's message queue, and it
        // reads viewModel, which must be bound by then.
        binding.galleroCameraView.setCameraOpenCallback(object : CameraSession {
            override fun close() {
                binding.galleroCameraView.postDelayed({
                    binding.galleroCameraView.setShutterSound(false)
                    binding.galleroCameraView.startPreview()
                    setFlashChecked(viewModel.autoDetectEnabled.value)
                    // The preview was started just above; it stops again only while scanning is paused.
                    if (viewModel.flashEnabled.value) setScanningEnabled(false)
                }, 300)
            }
        })
    }

    /**
     * Results that arrive while the tracker disallows capture are ignored. A complete successful
     * read turns off the frame handler, so no further frames are delivered until something enables
     * it again. The method always returns false.
     */
    override fun onResult(finderResult: Result<FrameResult, LicenseException>): Boolean {
        if (shakeDetector.isCaptureAllowed()) {
            viewModel.setResultCallback(finderResult)
            if (finderResult is Result.Success && finderResult.value.isComplete()) {
                frameHandler.setEnabled(false)
            }
        }
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        shakeDetector.stop()
    }

    override fun onDetachedFromWindow() {
        // The camera is paused before the superclass detach runs.
        binding.galleroCameraView.pauseCamera()
        shakeDetector.start()
        super.onDetachedFromWindow()
    }

    fun setCameraModule(cameraModule: CameraFacing) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        when (cameraOrientationMode) {
            // A context that is not an Activity makes this a no-op; modes other than these two
            // leave the orientation unchanged.
            CameraOrientationMode.PORTRAIT -> (context as? android.app.Activity)?.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            CameraOrientationMode.LANDSCAPE -> (context as? android.app.Activity)?.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> {}
        }
    }

    fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    /**
     * Replaces the 1000 ms default that init set on the tracker.
     */
    internal fun setSignificantShakeDelay(delay: Long) { shakeDetector.delayMillis = delay }

    companion object {
        /**
         * Width 4 to height 1, the only ratio the finder overlay accepts.
         */
        private val plateAspectRatio = FinderAspectRatio(4.0, 1.0)
    }
}
