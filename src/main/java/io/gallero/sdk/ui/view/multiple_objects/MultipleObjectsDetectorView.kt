/*
 * A camera screen that detects several objects per frame, captures pictures and reflects a scanner
 * view model's state in its buttons and overlays. A host injects the permission view model and the
 * camera view model, then calls configureCamera. Button clicks go to the view model, and its flows
 * drive the camera, flash, save button and processing UI through coroutines on the view tree's
 * lifecycle scope. Captured images flow from the camera callback into the view model. A frame
 * handler ties the camera frames to the detector and the polygon overlay, and it is switched on
 * and off by processing and saving state.
 */
package io.gallero.sdk.ui.view.multiple_objects

import android.content.Context
import android.content.pm.PackageManager
import android.transition.Slide
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import camera.BaseCaptureCallback
import camera.CameraFacing
import camera.CameraSession
import camera.CaptureInfo
import camera.PreviewMode
import app.camera.CameraUiSettings
import framehandler.MultipleObjectsFrameHandler
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.view.base.PermissionViewModelContract
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import multipleobjects.MultipleObjectsDetector
import databinding.GalleroSdkMultipleObjectsViewBinding
import orientation.CameraOrientationMode
import permission.CameraPermissionBinding
import ch.pelsanix.myPelsanix.R

class MultipleObjectsDetectorView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    // Read once at construction and used whenever no non-empty custom format was set through
    // setSaveButtonFormat.
    private val defaultSaveFormat = context.resources.getString(R.string.tapped_pages_count_format)

    internal var binding: GalleroSdkMultipleObjectsViewBinding
    internal var permissionBinding: CameraPermissionBinding
    // Lateinit, so any button click or camera callback before setCameraViewModel throws
    // UninitializedPropertyAccessException.
    private lateinit var cameraViewModel: BusinessCardsScanner
    private lateinit var permissionViewModel: PermissionViewModelContract
    private lateinit var frameHandler: MultipleObjectsFrameHandler
    // Null until setSaveButtonFormat is called; null and empty both fall back to
    // defaultSaveFormat.
    private var saveButtonFormat: String? = null

    // The listeners only capture the lateinit view models and read them when clicked, so inflating
    // here works before any view model is injected.
    init {
        binding = GalleroSdkMultipleObjectsViewBinding.inflate(LayoutInflater.from(context), this, true)
        permissionBinding = binding.cameraPermissionView

        binding.cancelButton.setOnClickListener { cameraViewModel.onCancelClicked() }
        binding.saveButton.setOnClickListener { cameraViewModel.onSaveClicked() }
        binding.batchButton.setOnClickListener { cameraViewModel.toggleAutoCapture() }
        binding.flashButton.setOnClickListener { cameraViewModel.toggleFlash() }
        permissionBinding.enableCameraBtn.setOnClickListener { permissionViewModel.onActivateCameraPermission() }

        // Hide the flash button on devices without a camera flash
        binding.flashButton.isVisible = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    }

    // Subscribes only if the view already has a ViewTreeLifecycleOwner; otherwise the flow is
    // never collected.
    fun setPermissionViewModel(viewModel: PermissionViewModelContract) {
        permissionViewModel = viewModel
        subscribePermissionViewModel()
    }

    // The detector must be set before subscribing, because the processing and saving collectors
    // call frameHandler.
    fun setCameraViewModel(viewModel: BusinessCardsScanner) {
        cameraViewModel = viewModel
        setMultipleObjectsDetector(viewModel.getScanner())
        subscribeViews()
    }

    fun setCameraModule(cameraModule: CameraFacing) {
        binding.cameraView.setCameraModule(cameraModule)
    }

    // PORTRAIT and LANDSCAPE call different camera methods; every other mode leaves the camera
    // unchanged.
    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> binding.cameraView.setPictureLockEnabled(true)
            CameraOrientationMode.LANDSCAPE -> binding.cameraView.lockPicture(true)
            else -> Unit
        }
    }

    fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) {
        binding.cameraView.setPreviewMode(cameraPreviewMode)
    }

    fun setSaveButtonFormat(format: String) {
        saveButtonFormat = format
    }

    // Chooses CameraX when useCameraX is true, otherwise CWAC. FILL_IN is forced here, so a mode
    // set earlier through setCameraPreviewMode is replaced.
    fun configureCamera(cameraUiSettings: CameraUiSettings) = with(binding) {
        val type = if (cameraUiSettings.useCameraX)
            GalleroCameraContainerView.CameraType.CAMERA_X else GalleroCameraContainerView.CameraType.CWAC_CAMERA
        cameraView.cameraType = type
        cameraView.addPictureCallback(object : BaseCaptureCallback() {

            override fun onCapture(image: ByteArray, captureInfo: CaptureInfo) {
                onPictureCaptured(image, captureInfo)
            }
        })
        cameraView.setPreviewMode(PreviewMode.FILL_IN)
        // The session's close() is the hook that schedules postCameraSetup, so preview only starts
        // after this callback fires.
        cameraView.setCameraOpenCallback(object : CameraSession {

            override fun close() {
                postCameraSetup()
            }
        })
    }

    // Flash is turned off before the image bytes and capture info are handed to the view model.
    fun onPictureCaptured(image: ByteArray, captureInfo: CaptureInfo) = with(binding) {
        cameraView.setFlashEnabled(false)
        cameraViewModel.onImageSnapped(image, captureInfo)
    }

    // Pauses the camera before the base class detaches.
    override fun onDetachedFromWindow() {
        binding.cameraView.pauseCamera()
        super.onDetachedFromWindow()
    }

    private fun setPermissionViewVisible(visible: Boolean) {
        permissionBinding.cameraPermissionView.isGone = visible
    }

    // Ignored while the view model is not detecting, so both the toggle and the torch keep their
    // previous state.
    private fun setFlashChecked(checked: Boolean) = with(binding) {
        if (cameraViewModel.isDetecting().value) {
            flashButton.isChecked = checked
            cameraView.setFlashEnabled(checked)
        }
    }

    // Ignored while not detecting, like setFlashChecked.
    private fun setBatchButtonChecked(checked: Boolean) = with(binding) {
        if (cameraViewModel.isDetecting().value) {
            batchButton.isChecked = checked
        }
    }

    // Binds the camera view and detector through a new frame handler whose results go to the
    // polygon overlay's handler.
    private fun setMultipleObjectsDetector(detector: MultipleObjectsDetector) = with(binding) {
        frameHandler = MultipleObjectsFrameHandler.create(cameraView, detector).also {
            it.setDetectorHandler(polygonView.multipleObjectDetectorHandler)
        }
    }

    // The preview, the flash sync and the shutter sound run after 300 ms. The shutter listener is
    // installed after 1000 ms, so taps in between do nothing.
    private fun postCameraSetup() {
        binding.cameraView.postDelayed({
            //Start preview
            binding.cameraView.startPreview()
            //Force ui update
            setFlashChecked(cameraViewModel.getFlashOn().value)
            //Set shutter sound
            binding.cameraView.setShutterSound(cameraViewModel.isEnabled())
        }, 300L)

        binding.cameraView.postDelayed({
            binding.shutterButton.setOnClickListener {
                // The shutter disables itself on tap; updateProcessingUi re-enables it when
                // processing ends.
                binding.shutterButton.isEnabled = false
                binding.cameraView.requestFocus(false)
            }
        }, 1000L) // Do not allow user to take picture until 1 second after camera is set
    }

    private fun subscribePermissionViewModel() {
        ViewTreeLifecycleOwner.get(this)?.apply {
            val lifeCycleScope = lifecycleScope
            permissionViewModel.permissionFlow
                .onEach { setPermissionViewVisible(it) }
                .launchIn(lifeCycleScope)
        }
    }

    private fun subscribeViews() = with(binding) {
        // Without a lifecycle owner none of these flows are collected, and the camera never
        // resumes from the detecting state.
        ViewTreeLifecycleOwner.get(this@MultipleObjectsDetectorView)?.apply {
            val lifeCycleScope = lifecycleScope

            cameraViewModel.isDetecting().onEach { enabled ->
                if (enabled) cameraView.resumeCamera() else cameraView.pauseCamera()
            }.launchIn(lifeCycleScope)
            cameraViewModel.getFlashOn().onEach { setFlashChecked(it) }.launchIn(lifeCycleScope)
            cameraViewModel.getAutoCapture().onEach { setBatchButtonChecked(it) }.launchIn(lifeCycleScope)
            cameraViewModel.getSnapCount().onEach { updateSaveButtonText(it) }.launchIn(lifeCycleScope)
            // Emits whenever either flow changes, pairing the latest processing and auto-capture
            // values.
            combine(cameraViewModel.isProcessing(), cameraViewModel.getAutoCapture()) { pictureProcessing, autoCapture ->
                CameraPictureProcessingState(pictureProcessing, autoCapture)
            }.onEach { updateProcessingUi(it) }.launchIn(lifeCycleScope)
            // Both this collector and updateProcessingUi set frameHandler enabled, so the most
            // recent emission of either flow wins.
            cameraViewModel.isSaving().onEach { frameHandler.setEnabled(!it) }.launchIn(lifeCycleScope)
        }
    }

    // The button shows only in auto-capture mode with at least one snap. For example, auto-capture
    // on with count 3 formats the text with 3 and shows it; count 0 hides the button and leaves
    // the old text.
    private fun updateSaveButtonText(count: Int) = with(binding) {
        val saveVisible = cameraViewModel.getAutoCapture().value && count > 0
        if (saveVisible) {
            val format = if (saveButtonFormat.isNullOrEmpty()) defaultSaveFormat else saveButtonFormat
            saveButton.text = String.format(format!!, count)
        }
        saveButton.isVisible = saveVisible
    }

    // While processing, the progress and indicator show, all four buttons and the frame handler
    // are disabled, the overlay and shutter hide and the preview stops. When processing ends, the
    // flash is restored from the view model and the preview restarts with autofocus.
    private fun updateProcessingUi(state: CameraPictureProcessingState) = with(binding) {
        val pictureProcessing = state.pictureProcessing
        val buttonsEnabled = !state.pictureProcessing

        progressView.isVisible = pictureProcessing
        if (pictureProcessing) processingIndicator.show() else processingIndicator.hide()
        flashButton.isEnabled = buttonsEnabled
        batchButton.isEnabled = buttonsEnabled
        shutterButton.isEnabled = buttonsEnabled
        saveButton.isEnabled = buttonsEnabled

        polygonView.isGone =  pictureProcessing
        // Animates the shutter hiding or showing with a slide inside contentRoot.
        TransitionManager.beginDelayedTransition(contentRoot, Slide())
        shutterButton.isGone = pictureProcessing
        frameHandler.setEnabled(buttonsEnabled)

        if (buttonsEnabled) {
            cameraView.apply {
                setFlashEnabled(cameraViewModel.getFlashOn().value)
                startPreview()
                autoFocus()
            }
        } else {
            cameraView.stopPreview()
        }
    }

    // The combined value emitted from the processing and auto-capture flows.
    private data class CameraPictureProcessingState(val pictureProcessing: Boolean, val isBatch: Boolean)

    private companion object
}
