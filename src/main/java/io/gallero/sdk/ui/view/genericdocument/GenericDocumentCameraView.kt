/*
 * Camera screen view that feeds preview frames into a document recognizer and passes each
 * recognition result to its bound GenericDocumentView. bindViewModel creates the frame handler for
 * the model's recognizer and subscribes to the model's flows, which resume or pause the camera,
 * disable frame handling while the model is busy, and drive the flash. A separate
 * PermissionViewModelContract toggles the camera-permission overlay. Both bind methods subscribe
 * in the view tree's lifecycle scope, so they only take effect once a lifecycle owner can be found
 * from this view.
 */
package io.gallero.sdk.ui.view.genericdocument

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.camera.CameraUiSettings
import camera.CameraFacing
import camera.CameraSession
import camera.PreviewMode
import camera.Result
import permission.CameraPermissionBinding
import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.databinding.GenericDocumentCameraBinding
import io.gallero.sdk.ui.view.base.PermissionViewModelContract
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import orientation.CameraOrientationMode
import scan.document.DocumentRecognizerFrameHandler
import scan.document.DocumentScanner
import scan.document.ScanResult

class GenericDocumentCameraView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs), DocumentRecognizerFrameHandler.ResultHandler {

    internal val binding: GenericDocumentCameraBinding =
        GenericDocumentCameraBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Assigned only in bindViewModel; the click listeners, setTorchEnabled and handle all read
     * this lateinit, so any of them throws if it runs before that call.
     */
    private lateinit var cameraViewModel: GenericDocumentView

    internal val permissionBinding : CameraPermissionBinding = binding.cameraPermissionView

    /**
     * Replaced on every bindViewModel call and uninitialized until the first one, hence the
     * isInitialized checks before use.
     */
    private lateinit var frameHandler: DocumentRecognizerFrameHandler
    private var baseViewModel: PermissionViewModelContract? = null

    init {
        binding.startButton.setOnClickListener {
            cameraViewModel.startScanning()
        }
        binding.flashBtn.setOnClickListener {
            cameraViewModel.stopScanning()
        }
        permissionBinding.enableCameraBtn.setOnClickListener {
            cameraViewModel.clearDocuments()
        }

        // INVISIBLE rather than GONE keeps the button's space in the layout on devices without a
        // flash.
        binding.flashBtn.visibility = if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
            View.VISIBLE
        else
            View.INVISIBLE
    }

    fun bindPermissionViewModel(baseViewModel: PermissionViewModelContract) {
        this.baseViewModel = baseViewModel
        subscribePermissionViewModel(baseViewModel)
    }

    fun bindViewModel(cameraViewModel: GenericDocumentView) {
        this.cameraViewModel = cameraViewModel
        setDocumentRecognizer(cameraViewModel.recognizer)
        subscribeViews(cameraViewModel)
    }

    private fun stopCamera() {
        binding.galleroCameraView.pauseCamera()
    }

    private fun subscribePermissionViewModel(viewModel: PermissionViewModelContract) {
        // Returns without subscribing when no ViewTreeLifecycleOwner can be found from this view;
        // the collection is cancelled together with that owner's lifecycle scope.
        val scope = ViewTreeLifecycleOwner.get(this)?.lifecycleScope ?: return
        viewModel.permissionFlow.onEach(::setPermissionGranted).launchIn(scope)
    }

    private fun subscribeViews(viewModel: GenericDocumentView) {
        val scope = ViewTreeLifecycleOwner.get(this)?.lifecycleScope ?: return
        viewModel.observeCameraEnabled().onEach { enabled ->
            if (enabled) {
                binding.galleroCameraView.resumeCamera()
            } else {
                binding.galleroCameraView.pauseCamera()
            }
        }.launchIn(scope)

        // A busy model disables frame processing until it reports idle again; for example
        // busy=true sets frameHandler.enabled to false.
        viewModel.observeBusy().onEach { enabled ->
            if (this::frameHandler.isInitialized) {
                frameHandler.enabled = !enabled
            }
        }.launchIn(scope)

        // The model's submit-enabled state is used as the torch state.
        viewModel.observeSubmitEnabled().onEach(::setTorchEnabled).launchIn(scope)
    }

    private fun setPermissionGranted(granted: Boolean) {
        if (granted) {
            permissionBinding.cameraPermissionView.visibility = View.GONE
        } else {
            permissionBinding.cameraPermissionView.visibility = View.VISIBLE
        }
    }

    private fun setTorchEnabled(enabled: Boolean) {
        // Torch requests are dropped, not stored, while the camera is disabled; the delayed block
        // in configureCamera later reapplies the current value.
        if (cameraViewModel.observeCameraEnabled().value) {
            binding.flashBtn.isChecked = enabled
            binding.galleroCameraView.setFlashEnabled(enabled)
        }
    }

    private fun setDocumentRecognizer(recognizer: DocumentScanner) {
        // Detaching the previous handler first keeps an old recognizer from still receiving frames
        // or delivering results to this view after a rebind.
        if (this::frameHandler.isInitialized) {
            frameHandler.clearResultHandlers()
            binding.galleroCameraView.removeFrameHandler(frameHandler)
        }
        frameHandler = (DocumentRecognizerFrameHandler.create(binding.galleroCameraView, recognizer))
        frameHandler.addResultHandler(this)
    }

    fun configureCamera(cameraUiSettings: CameraUiSettings) {
        // useCameraX selects the CameraX backend; otherwise CWAC_CAMERA is used.
        binding.galleroCameraView.cameraType = if (cameraUiSettings.useCameraX) {
            GalleroCameraContainerView.CameraType.CAMERA_X
        } else {
            GalleroCameraContainerView.CameraType.CWAC_CAMERA
        }
        // FILL_IN is set on every configureCamera call, overriding an earlier
        // setCameraPreviewMode; call that afterwards to use another mode.
        binding.galleroCameraView.setPreviewMode(camera.PreviewMode.FILL_IN)
        // The posted block runs 300 ms after close() is invoked, turning off the shutter sound,
        // starting the preview and reapplying the torch from observeSubmitEnabled's current value;
        // it reads cameraViewModel, so bindViewModel must have run by then.
        binding.galleroCameraView.setCameraOpenCallback(object : CameraSession {
            override fun close() {
                binding.galleroCameraView.postDelayed({
                    binding.galleroCameraView.setShutterSound(false)
                    binding.galleroCameraView.startPreview()
                    setTorchEnabled(cameraViewModel.observeSubmitEnabled().value)
                }, 300)
            }
        })
    }

    /**
     * Every recognition result, success or LicenseException, is handed to the view model; this
     * method always returns false.
     */
    override fun handle(result: Result<ScanResult, LicenseException>): Boolean {
        cameraViewModel.setResultListener(result)
        return false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pausing on detach stops the camera even if the view model still reports it enabled.
        stopCamera()
    }

    fun setCameraModule(cameraModule: CameraFacing) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        when (cameraOrientationMode) {
            // The cast yields null when context is not an Activity, so no orientation is requested
            // then; modes other than these two leave the current orientation unchanged.
            CameraOrientationMode.PORTRAIT -> (context as? android.app.Activity)?.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            CameraOrientationMode.LANDSCAPE -> (context as? android.app.Activity)?.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> {}
        }
    }

    fun setCameraPreviewMode(cameraPreviewMode: camera.PreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    companion object
}
