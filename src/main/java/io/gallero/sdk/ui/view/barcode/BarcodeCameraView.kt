/*
 * Hosts a camera preview that feeds frames to a barcode detector, and wires its buttons,
 * permission overlay and flash to two view models. bindViewModel builds the frame handler and scan
 * controller from the view model's camera config, then collects its flows in the view tree's
 * lifecycle scope. The view must therefore have a lifecycle owner by then, or no subscription is
 * made. configureCamera registers callbacks that call into the bound view model, so bindViewModel
 * has to come first. Detection is switched on only from the camera callback, 300 ms after it runs,
 * and is then gated by the loading flow.
 */
package io.gallero.sdk.ui.view.barcode

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import barcode.BarcodeFrameHandler
import barcode.BarcodeScanController
import barcode.FrameDetector
import camera.BaseCaptureCallback
import camera.CameraFacing
import camera.CameraSession
import camera.CaptureInfo
import camera.PreviewMode
import camera.Result
import camera.ZoomRange
import databinding.BarcodeCameraBinding
import app.barcode.BarcodeResults
import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.view.barcode.configuration.FrameSource
import io.gallero.sdk.ui.view.base.PermissionViewModelContract
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import orientation.CameraOrientationMode
import permission.CameraPermissionBinding
import app.camera.CameraUiSettings

class BarcodeCameraView : FrameLayout {

    /**
     * lateinit: the click listeners and callbacks below throw if they fire before bindViewModel
     * has set this.
     */
    private lateinit var viewModel: BarcodeCameraControl
    private lateinit var permissionViewModel: PermissionViewModelContract

    private lateinit var barcodeDetectorFrameHandler: BarcodeFrameHandler
    private lateinit var barcodeAutoSnappingController: BarcodeScanController

    /**
     * Read when the frame handler is built and again in the delayed camera callback, so changing
     * it takes effect only at the next of those.
     */
    internal var successfulDetectionInterval  = 1000L

    internal var barcodeImageGenerationType: FrameSource = FrameSource.NONE

    companion object {}

    private val barcodeDetectionListener = object : BarcodeFrameHandler.ResultListener {
        override fun handle(result: Result<BarcodeResults?, LicenseException>): Boolean {
            // Every result reaches the view model, including a license failure, which arrives as
            // the error side of Result.
            viewModel.barcodeScanned(result)
            return false
        }
    }

    internal lateinit var cameraBinding: BarcodeCameraBinding
    internal lateinit var permissionBinding: CameraPermissionBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        cameraBinding = BarcodeCameraBinding.inflate(LayoutInflater.from(context), this, true)
        permissionBinding = cameraBinding.cameraPermissionView

        cameraBinding.cancelBtn.setOnClickListener { viewModel.onCancelClicked() }
        cameraBinding.flashBtn.setOnClickListener { viewModel.toggleFlash() }
        // INVISIBLE rather than GONE keeps the button's layout space on devices without a flash.
        cameraBinding.flashBtn.visibility = if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) VISIBLE else INVISIBLE
        permissionBinding.enableCameraBtn.setOnClickListener { permissionViewModel.onActivateCameraPermission() }
    }

    /**
     * Releases the camera.
     */
    private fun releaseCamera() {
        cameraBinding.galleroCameraView.pauseCamera()
    }

    private fun subscribePermissionViewModel(viewModel: PermissionViewModelContract) {
        // With no lifecycle owner yet, for example before the view is attached, the permission
        // flow is never collected.
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return

        viewModel.permissionFlow.onEach { permission ->
           updatePermissionView(permission)
        }.launchIn(lifecycleOwner.lifecycleScope)
    }

    private fun subscribeViews(viewModel: BarcodeCameraControl) {
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return

        viewModel.cameraReady.onEach { ready ->
                if (ready) {
                    cameraBinding.galleroCameraView.resumeCamera()
                } else {
                    cameraBinding.galleroCameraView.pauseCamera()
                }
            }.launchIn(lifecycleOwner.lifecycleScope)

        // Frame detection pauses while the view model reports loading and resumes when loading
        // ends.
        viewModel.loading.onEach {
            barcodeDetectorFrameHandler.enabled = !it
        }.launchIn(lifecycleOwner.lifecycleScope)

        viewModel.flashEnabled.onEach { enabled ->
            updateFlashState(enabled)
        }.launchIn(lifecycleOwner.lifecycleScope)

        // Auto-snapping follows scanningEnabled independently of the frame handler's loading gate.
        viewModel.scanningEnabled.onEach {
            barcodeAutoSnappingController.enabled = it
        }.launchIn(lifecycleOwner.lifecycleScope)
    }

    private fun updatePermissionView(isGranted: Boolean) {
        if (isGranted) {
            permissionBinding.cameraPermissionView.visibility = View.GONE
            // Focusing as soon as permission is granted gives the first frames a sharp image.
            cameraBinding.galleroCameraView.autoFocus()
        } else {
            permissionBinding.cameraPermissionView.visibility = View.VISIBLE
        }
    }


    /**
     * Flash state changes only while the camera is ready. Otherwise the button and camera flash
     * are left as they are.
     */
    private fun updateFlashState(enabled: Boolean) {
        // A flash change that arrives while the camera is not ready is dropped; the camera
        // callback reapplies flashEnabled.value once the camera is usable.
        val cameraReady = viewModel.cameraReady.value

        if (cameraReady) {
            cameraBinding.flashBtn.setChecked(enabled)
            cameraBinding.galleroCameraView.setFlashEnabled(enabled)
        }
    }

    private fun setBarcodeDetector(detector: FrameDetector) {
        barcodeDetectorFrameHandler = BarcodeFrameHandler.attachTo(cameraBinding.galleroCameraView, detector).apply {
            // Both objects start disabled so that no frame is processed before the camera callback
            // enables the handler.
            enabled = false

            setDetectionInterval(successfulDetectionInterval)

            addHandler(barcodeDetectionListener)
        }

        barcodeAutoSnappingController = BarcodeScanController.create(cameraBinding.galleroCameraView, barcodeDetectorFrameHandler).apply {
            enabled = false
        }
    }

    fun bindPermissionViewModel(viewModel: PermissionViewModelContract) {
        permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    /**
     * Order matters: setBarcodeDetector must run before subscribeViews, because the flow
     * collectors write to the lateinit handler and controller it creates.
     */
    fun bindViewModel(viewModel: BarcodeCameraControl) {
        this.viewModel = viewModel
        setBarcodeDetector(viewModel.cameraConfig)
        subscribeViews(viewModel)
    }

    /**
     * Configure general camera parameters
     */
    fun configureCamera(cameraUiSettings: CameraUiSettings) {
        // The useCameraX flag picks between the two camera implementations; anything else falls
        // back to CWAC_CAMERA.
        cameraBinding.galleroCameraView.cameraType = (
            if (cameraUiSettings.useCameraX) GalleroCameraContainerView.CameraType.CAMERA_X
            else GalleroCameraContainerView.CameraType.CWAC_CAMERA
        )

        cameraBinding.galleroCameraView.addPictureCallback(object : BaseCaptureCallback() {
            override fun onCapture(image: ByteArray, captureInfo: CaptureInfo) {
                // Flash is turned off after every capture, then the JPEG bytes and orientation go
                // to the view model.
                cameraBinding.galleroCameraView.setFlashEnabled(false)
                viewModel.pageSnapped(image, captureInfo.imageOrientation)
            }
        })
        cameraBinding.galleroCameraView.setPreviewMode(PreviewMode.FILL_IN)

        // Whenever the camera view invokes close() on this callback, the setup below is posted
        // with a 300 ms delay on the view's own handler.
        cameraBinding.galleroCameraView.setCameraOpenCallback(object : CameraSession {
            override fun close() {
                cameraBinding.galleroCameraView.postDelayed({
                    // The interval is set again here, so a value from
                    // setSuccessfulDetectionInterval applies from this point on.
                    barcodeDetectorFrameHandler.setDetectionInterval(successfulDetectionInterval)
                    barcodeDetectorFrameHandler.enabled = true

                    cameraBinding.galleroCameraView.setShutterSound(false)

                    cameraBinding.galleroCameraView.autoFocus()

                    updateFlashState((viewModel.flashEnabled.value))
                    // The scanner is reset last, after detection and flash have been restored.
                    viewModel.resetScanner()
                }, 300)
            }
        })
    }

    /**
     * Configure flash state
     */
    fun setFlashOn(isFlashOn: Boolean) {
        cameraBinding.galleroCameraView.setFlashEnabled(isFlashOn)
    }

    /**
     * Releases the camera when the view is detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // This only pauses the camera view; a later true from cameraReady resumes it if the
        // subscription is still active.
        this.releaseCamera()
    }

    /**
     * Sets the FrameSource type used for barcode image generation.
     */
    fun setBarcodeImageGenerationType(barcodeImageGenerationType: FrameSource) {
        this.barcodeImageGenerationType = barcodeImageGenerationType
    }

    /**
     * Setup the camera module.
     *
     * @see CameraFacing
     */
    fun setCameraModule(cameraModule: CameraFacing) {
        cameraBinding.galleroCameraView.setCameraModule(cameraModule)
    }

    /**
     * Setup the orientation mode for the camera.
     *
     * @see CameraOrientationMode
     */
    fun setCameraOrientationMode(cameraOrientation: CameraOrientationMode) {
        // PORTRAIT enables picture lock and LANDSCAPE locks the picture; every other mode leaves
        // the current lock state unchanged.
        when (cameraOrientation) {
            CameraOrientationMode.PORTRAIT -> cameraBinding.galleroCameraView.setPictureLockEnabled(true)
            CameraOrientationMode.LANDSCAPE -> cameraBinding.galleroCameraView.lockPicture(true)
            else -> {
                //noop
            }
        }
    }

    /**
     * Setup the preview mode of the camera.
     *
     * @see PreviewMode
     */
    fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) {
        cameraBinding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    /**
     * Set the zoom-level of the camera.
     */
    fun setCameraZoomFactor(zoomLevel: Float) {
        cameraBinding.galleroCameraView.setOpticalZoomLevel(zoomLevel)
    }

    /**
     * Sets the optical zoom range
     *
     * @see ZoomRange
     */
    fun setCameraZoomRange(zoomRange: ZoomRange) {
        cameraBinding.galleroCameraView.setOpticalZoomRange(zoomRange)
    }

    /**
     * Only stores the value; see successfulDetectionInterval for when it is applied.
     */
    fun setSuccessfulDetectionInterval(time: Long) {
        successfulDetectionInterval = time
    }
}
