/*
 * Shows the camera preview, the flash and cancel buttons and a permission overlay, sends user
 * actions and scanner results to two view models, and mirrors their state flows back into the
 * views. bindViewModel stores the model, attaches an MrzScanner to the camera view with this view
 * as its result handler, and then collects cameraReady, loading and flashEnabled in the view
 * tree's lifecycle scope. The click listeners from the constructor read the lateinit view models
 * only when clicked, so binding must happen before user input. Detaching from the window pauses
 * the camera.
 */
package io.gallero.sdk.ui.view.mrz

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import camera.CameraFacing
import camera.PreviewMode
import camera.Result
import app.camera.CameraUiSettings
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.view.base.PermissionViewModelContract
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import databinding.GalleroSdkMrzCameraViewBinding
import fentenor.MrzRecognizer
import fentenor.MrzScanner
import orientation.CameraOrientationMode
import permission.CameraPermissionBinding
import ch.pelsanix.myPelsanix.R

/**
 * The main view for the mrz scanning operation.
 */
open class MRZCameraView : FrameLayout, MrzScanner.MrzResultHandler {

    /**
     * Set by bindViewModel; the click listeners, handle and the camera-open callback all throw if
     * they run before binding.
     */
    lateinit var cameraViewModel: MRZCameraViewModel
    lateinit var permissionViewModel: PermissionViewModelContract

    /**
     * Assigned in bindViewModel before subscribeViews, because the loading collector
     * writes to it.
     */
    private lateinit var mrzScannerFrameHandler: MrzScanner

    val cameraBinding: GalleroSdkMrzCameraViewBinding
    val permissionBinding: CameraPermissionBinding

    // constructors

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The layout is inflated with attachToRoot set to true, so its views become children of
        // this FrameLayout. A subclass may swap the layout through getLayoutRes if it keeps these
        // ids.
        val container = LayoutInflater.from(context).inflate(getLayoutRes(), this, true)
        cameraBinding = GalleroSdkMrzCameraViewBinding.bind(container.findViewById<View>(R.id.cameraRootLayout)!!)
        permissionBinding = cameraBinding.cameraPermissionView

        with(cameraBinding) {
            cameraButton.setOnClickListener {
                cameraViewModel.onCancelClicked()
            }
            flashBtn.setOnClickListener {
                cameraViewModel.toggleFlash()
            }
            // Devices without a flash get INVISIBLE rather than GONE, so the button keeps its
            // space in the layout.
            val hasFlash = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
            flashBtn.visibility = if (hasFlash) View.VISIBLE else View.INVISIBLE
        }

        permissionBinding.enableCameraBtn.setOnClickListener {
            permissionViewModel.onActivateCameraPermission()
        }
    }

    private fun stopCamera() {
        cameraBinding.galleroCameraView.pauseCamera()
    }

    private fun subscribePermissionViewModel(viewModel: PermissionViewModelContract) {
        // If no lifecycle owner is found, for example before the view is attached, nothing is
        // collected. The collection ends with the owner's lifecycle scope.
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.let {
            viewModel.permissionFlow.onEach {
                setCameraPermissionVisible(it)
            }.launchIn(it)
        }
    }

    private fun subscribeViews(viewModel: MRZCameraViewModel) {
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.let {

            viewModel.cameraReady.onEach {
                if (it) {
                    cameraBinding.galleroCameraView.resumeCamera()
                } else {
                    cameraBinding.galleroCameraView.pauseCamera()
                }
            }.launchIn(it)

            // The scanner is off while loading: true leads to setEnabled(false), so no further
            // frames are recognised while a result is being handled.
            viewModel.loading.onEach {
                mrzScannerFrameHandler.setEnabled(!it)
            }.launchIn(it)

            viewModel.flashEnabled.onEach {
                updateFlashState(it)
            }.launchIn(it)
        }
    }

    private fun updateFlashState(enabled: Boolean) {
        // Flash requests are ignored while the camera is not ready. The open callback re-applies
        // the current flashEnabled value, so a toggle made earlier can still take effect.
        if (cameraViewModel.cameraReady.value) {
            cameraBinding.flashBtn.isChecked = enabled
            cameraBinding.galleroCameraView.setFlashEnabled(enabled)
        }
    }

    private fun setMrzScanner(scannerConfig: MrzRecognizer) {
        // Attaching ties the scanner to the camera view's frames, and addHandler makes handle
        // receive its results.
        mrzScannerFrameHandler = MrzScanner.attach(cameraBinding.galleroCameraView, scannerConfig)
        mrzScannerFrameHandler.addHandler(this)
    }

    /**
     * Binds permission view-model to handle camera permission handling
     */
    open fun bindPermissionViewModel(viewModel: PermissionViewModelContract) {
        permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    /**
     * Binds mrz camera view-model.
     */
    open fun bindViewModel(viewModel: MRZCameraViewModel) {
        // The view-model is stored first because the scanner handler and the collectors read
        // cameraViewModel. The scanner is attached before subscribing because the
        // loading collector uses it.
        cameraViewModel = viewModel
        setMrzScanner(viewModel.scannerConfig)
        subscribeViews(viewModel)
    }

    /**
     * Applies camera ui-settings
     */
    fun applyCameraUiSettings(cameraUiSettings: CameraUiSettings) {
        // When useCameraX is true, CAMERA_X is chosen; otherwise the other camera type is used.
        cameraBinding.galleroCameraView.cameraType = (if (cameraUiSettings.useCameraX) {
            GalleroCameraContainerView.CameraType.CAMERA_X
        } else {
            GalleroCameraContainerView.CameraType.CWAC_CAMERA
        })
        cameraBinding.galleroCameraView.setPreviewMode(PreviewMode.FILL_IN)
        // This runs 300 ms after the camera opens. It turns off the shutter sound, re-applies the
        // view model's flash state and starts autofocus. It reads cameraViewModel, so
        // bindViewModel must come first.
        cameraBinding.galleroCameraView.setCameraOpenCallback {
            // run shortly after the camera has been opened
            cameraBinding.galleroCameraView.postDelayed({
                // set shutter Sound:
                cameraBinding.galleroCameraView.setShutterSound(false)
                // apply current flash state
                updateFlashState(cameraViewModel.flashEnabled.value)
                cameraBinding.galleroCameraView.autoFocus()
            }, 300)
        }
    }

    protected open fun getLayoutRes() =
        R.layout.mrz_camera_view

    protected open fun setCameraPermissionVisible(visible: Boolean) {
        if (visible) {
            permissionBinding.cameraPermissionView.visibility = View.GONE
        } else {
            permissionBinding.cameraPermissionView.visibility = View.VISIBLE
        }
    }

    /**
     * Every result, whether a recognition or a license failure, goes to the view model, and false
     * is returned for each one.
     */
    override fun handle(result: Result<MRZRecognitionResult, LicenseException>): Boolean {
        cameraViewModel.mrzCodeScanned(result)
        return false
    }

    /**
     * The camera resumes only when cameraReady emits true again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCamera()
    }

    /**
     * Sets the active camera module.
     *
     * @param cameraModule the active camera module.
     */
    open fun setCameraModule(cameraModule: CameraFacing) {
        cameraBinding.galleroCameraView.setCameraModule(cameraModule)
    }

    /**
     * @param cameraOrientationMode, when applied, the camera preview will be locked to that orientation.
     */
    open fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Only PORTRAIT and LANDSCAPE change the lock; any other mode leaves the current setting
        // as it is.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> cameraBinding.galleroCameraView.setPictureLockEnabled(true)
            CameraOrientationMode.LANDSCAPE -> cameraBinding.galleroCameraView.lockPicture(true)
            else -> {}
        }
    }

    fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) {
        cameraBinding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    companion object
}
