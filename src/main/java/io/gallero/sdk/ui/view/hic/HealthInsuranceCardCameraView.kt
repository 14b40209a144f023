/*
 * Shows a camera preview for scanning health insurance cards, with a finder text, flash and cancel
 * buttons, and a camera-permission panel. Callers bind a permission view model and a scanner view
 * model. Binding the scanner view model attaches a frame detector to the camera view, registers
 * this view as its result handler, and then collects view model flows in the view tree's lifecycle
 * scope. Those flows pause or resume the camera, keep the flash in sync and switch the detector on
 * or off. Each recognition result is posted to the UI thread to update the finder text and is then
 * forwarded to the view model.
 */
package io.gallero.sdk.ui.view.hic

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import attrs.HealthInsuranceCardAttrs
import camera.CameraFacing
import camera.CameraSession
import camera.PreviewMode
import camera.Result
import databinding.ScanbotSdkHicCameraViewBinding
import healthcard.HealthInsuranceCardDetector
import healthcard.HealthInsuranceCardScanner
import io.gallero.hicscanner.model.HealthInsuranceCardDetectionStatus
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.view.base.PermissionViewModelContract
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import orientation.CameraOrientationMode
import permission.CameraPermissionBinding
import app.camera.CameraUiSettings

/**
 * Receives detector results through handle, so bindViewModel must run before frames are processed;
 * the constructor takes a non-null AttributeSet.
 */
@SuppressLint("ViewConstructor") public class HealthInsuranceCardCameraView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), HealthInsuranceCardDetector.ResultHandler {
    public companion object {

    }

    /**
     * Used by click listeners, setFlashChecked and handle, so a click or result before
     * bindViewModel throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: HealthInsuranceCardCameraViewModelContract
    private lateinit var permissionViewModel: PermissionViewModelContract
    /**
     * Assigned in setHicScanner and read by the detectionSuccess collector, which is why
     * bindViewModel sets it first.
     */
    private lateinit var healthInsuranceCardScannerFrameHandler: HealthInsuranceCardDetector

    /**
     * An empty string means no custom text, so showDetectionStatus falls back to the string
     * resource resolved from the matching theme attribute.
     */
    public var detectionStatusFailedDetectionText: String = ""
    public var detectionStatusFailedValidationText: String = ""
    public var detectionStatusSuccessText: String = ""
    public var detectionStatusDefaultText: String = ""

    /**
     * Inflated with attachToParent set to true during construction, so the child views already
     * exist when the init block wires their listeners.
     */
    internal val cameraBinding: ScanbotSdkHicCameraViewBinding = ScanbotSdkHicCameraViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    internal val permissionBinding: CameraPermissionBinding = cameraBinding.cameraPermissionView

    init {
        with(cameraBinding) {
            cancelBtn.setOnClickListener { viewModel.onCancelClicked() }
            flashBtn.setOnClickListener { viewModel.toggleFlash() }
            // On devices without a flash the button becomes INVISIBLE rather than GONE, so it
            // keeps its space in the layout.
            val flashSupported = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
            flashBtn.visibility = if (flashSupported) VISIBLE else INVISIBLE
        }

        with(permissionBinding) {
            enableCameraBtn.setOnClickListener { permissionViewModel.onActivateCameraPermission() }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pausing on detach releases the camera even if the cameraActive flow never emits false.
        stopCamera()
    }



    private fun stopCamera() {
        cameraBinding.galleroCameraView.pauseCamera()
    }


    /**
     * A null status does nothing, so a Failure result, which passes null, leaves the current
     * finder text unchanged.
     */
    private fun showDetectionStatus(status: HealthInsuranceCardDetectionStatus?) {
        status?.let {
            when (status) {
                HealthInsuranceCardDetectionStatus.FAILED_DETECTION -> {
                    if (detectionStatusFailedDetectionText != "") {
                        cameraBinding.finderDescription.text = detectionStatusFailedDetectionText
                    } else {
                        // Resolves the theme attribute to a string resource id, where 0 is the
                        // default if the attribute is unset; recycling in finally returns the
                        // TypedArray even if the read throws.
                        val typedArray = context.obtainStyledAttributes(
                            intArrayOf(HealthInsuranceCardAttrs.failedDetection)
                        )
                        val id = try {
                            typedArray.getResourceId(0, 0)
                        } finally {
                            typedArray.recycle()
                        }
                        cameraBinding.finderDescription.setText(id)
                    }
                }
                HealthInsuranceCardDetectionStatus.INCOMPLETE_VALIDATION -> {
                    if (detectionStatusFailedValidationText != "") {
                        cameraBinding.finderDescription.text = detectionStatusFailedValidationText
                    } else {
                        val typedArray = context.obtainStyledAttributes(
                            intArrayOf(HealthInsuranceCardAttrs.incompleteValidation)
                        )
                        val id = try {
                            typedArray.getResourceId(0, 0)
                        } finally {
                            typedArray.recycle()
                        }
                        cameraBinding.finderDescription.setText(id)
                    }
                }

                HealthInsuranceCardDetectionStatus.SUCCESS -> {
                    if (detectionStatusSuccessText != "") {
                        cameraBinding.finderDescription.text = detectionStatusSuccessText
                    } else {
                        val typedArray = context.obtainStyledAttributes(
                            intArrayOf(HealthInsuranceCardAttrs.success)
                        )
                        val id = try {
                            typedArray.getResourceId(0, 0)
                        } finally {
                            typedArray.recycle()
                        }
                        cameraBinding.finderDescription.setText(id)
                    }
                }

                else -> {
                    if (detectionStatusDefaultText != "") {
                        cameraBinding.finderDescription.text = detectionStatusDefaultText
                    } else {
                        val typedArray = context.obtainStyledAttributes(
                            intArrayOf(HealthInsuranceCardAttrs.defaultText)
                        )
                        val id = try {
                            typedArray.getResourceId(0, 0)
                        } finally {
                            typedArray.recycle()
                        }
                        cameraBinding.finderDescription.setText(id)
                    }
                }
            }
        }
    }


    private fun subscribePermissionViewModel(viewModel: PermissionViewModelContract) {
        // Collection is tied to the owner's lifecycle scope; if no lifecycle owner is found yet,
        // the ?.let skips the subscription entirely.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let {
            viewModel.permissionFlow
                .onEach { granted -> showPermissionView(granted) }
                .launchIn(it)
        }
    }

    private fun subscribeViews(viewModel: HealthInsuranceCardCameraViewModelContract) {
        findViewTreeLifecycleOwner()?.lifecycleScope?.let {
            viewModel.cameraActive
                .onEach { active -> if (active) cameraBinding.galleroCameraView.resumeCamera() else cameraBinding.galleroCameraView.pauseCamera() }
                .launchIn(it)

            viewModel.flashEnabled
                .onEach { enabled -> setFlashChecked(enabled) }
                .launchIn(it)

            // A true value disables the detector so no further frames are scanned after a success,
            // and false enables it again.
            viewModel.detectionSuccess
                .onEach { currentStatus -> healthInsuranceCardScannerFrameHandler.setEnabled(!currentStatus) }
                .launchIn(it)
        }
    }

    private fun showPermissionView(permissionGranted: Boolean) {
        // The permission panel hides when permission is granted and covers the camera otherwise.
        if (permissionGranted) permissionBinding.root.visibility = GONE else permissionBinding.root.visibility = VISIBLE
    }

    private fun setFlashChecked(flashOn: Boolean) {
        // Flash changes are ignored while the camera is inactive; the open callback in
        // applyCameraUiSettings reapplies flashEnabled.value later.
        if (viewModel.cameraActive.value) {
            cameraBinding.flashBtn.isChecked = flashOn
            cameraBinding.galleroCameraView.setFlashEnabled(flashOn)
        }
    }

    private fun setHicScanner(scanner: HealthInsuranceCardScanner) {
        // The handler returned by attach is kept so its enabled state can be toggled, and
        // addHandler(this) routes its results to handle.
        healthInsuranceCardScannerFrameHandler = HealthInsuranceCardDetector.attach(cameraBinding.galleroCameraView, scanner)
        healthInsuranceCardScannerFrameHandler.addHandler(this)
    }


    public fun bindPermissionViewModel(viewModel: PermissionViewModelContract) {
        permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    public fun bindViewModel(viewModel: HealthInsuranceCardCameraViewModelContract) {
        this.viewModel = viewModel
        // This must run before subscribeViews, whose detectionSuccess collector uses the frame handler
        // set here.
        setHicScanner(viewModel.scanner)
        subscribeViews(viewModel)
    }

    public fun applyCameraUiSettings(cameraUiSettings: CameraUiSettings) {
        // Picks the camera implementation from the settings flag, and the preview mode is reset to
        // FILL_IN each time settings are applied.
        cameraBinding.galleroCameraView.cameraType = (if (cameraUiSettings.useCameraX) GalleroCameraContainerView.CameraType.CAMERA_X else GalleroCameraContainerView.CameraType.CWAC_CAMERA)
        cameraBinding.galleroCameraView.setPreviewMode(PreviewMode.FILL_IN)
        cameraBinding.galleroCameraView.setCameraOpenCallback(object : CameraSession {
            // Runs its work 300 ms later on the camera view's handler: it turns off the shutter
            // sound, applies the view model's current flash value, then starts the preview.
            override fun close() {
                // Apply the flash state shortly after the camera has opened
                cameraBinding.galleroCameraView.postDelayed({
                    cameraBinding.galleroCameraView.setShutterSound(false)
                    setFlashChecked(viewModel.flashEnabled.value)
                    cameraBinding.galleroCameraView.startPreview()
                }, 300)
            }
        })
    }

    /**
     * Posts to finderDescription so the text changes run on the UI thread, and always returns
     * false after passing the result on.
     */
    override fun handle(result: Result<HealthInsuranceCardRecognitionResult?, LicenseException>): Boolean {
        if (result is Result.Success) {
            cameraBinding.finderDescription.post { showDetectionStatus(result.value?.status) }
        } else if (result is Result.Failure) {
            cameraBinding.finderDescription.post { showDetectionStatus(null) }
        }
        // Every result, failures included, reaches the view model, which decides when to emit
        // detectionSuccess.
        viewModel.onHealthInsuranceCardScanned(result)
        return false
    }

    public fun setCameraModule(cameraModule: CameraFacing) {
        cameraBinding.galleroCameraView.setCameraModule(cameraModule)
    }

    public fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // PORTRAIT and LANDSCAPE call different camera methods, and any other mode leaves the
        // camera unchanged.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> cameraBinding.galleroCameraView.setPictureLockEnabled(true)
            CameraOrientationMode.LANDSCAPE -> cameraBinding.galleroCameraView.lockPicture(true)
            else -> Unit
        }
    }

    public fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) {
        cameraBinding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }
}
