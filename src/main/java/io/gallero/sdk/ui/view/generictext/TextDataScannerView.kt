/*
 * Hosts a camera preview, a finder overlay and a result view for text recognition, and connects
 * them to a TextDataScanner view model and a permission view model. bindViewModel builds a
 * GenericTextFrameHandler from the view model's recognizer and starts collecting the view model's
 * flows in the view tree's lifecycle scope. Each ScanStep emitted by currentStep reconfigures the
 * recognizer, the capture delay, the zoom and the finder. Recognition results pass through
 * visibilityGate before they reach the view model and are drawn as word boxes. The bind methods
 * must run before clicks or results arrive, because the lateinit fields are read without checks.
 */
package io.gallero.sdk.ui.view.generictext

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import camera.CameraFacing
import camera.CameraSession
import camera.FrameHandler
import camera.PreviewMode
import camera.Result
import app.camera.CameraUiSettings
import app.camera.FinderAspectRatio
import databinding.GenericTextCameraBinding
import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.view.base.PermissionViewModelContract
import io.gallero.sdk.ui.view.interactor.CaptureStabilityTracker
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import orientation.CameraOrientationMode
import permission.CameraPermissionBinding
import workflow.ScanStep
import textrecognition.GenericTextFrameHandler
import textrecognition.GenericTextRecognizer
import textrecognition.ScanResult
import textrecognition.ScanType

/**
 * Android View responsible for generic text scanning/recognition.
 */
class TextDataScannerView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), GenericTextFrameHandler.RecognitionListener {

    /**
     * Started on window attach and stopped on detach; its delayMillis is reset by every applied
     * step, and results are only forwarded while isCaptureAllowed returns true.
     */
    private val visibilityGate = CaptureStabilityTracker(context)

    internal var binding: GenericTextCameraBinding
    internal var permissionBinding: CameraPermissionBinding
    /**
     * Accessing any of these lateinit fields before bindViewModel or bindPermissionViewModel
     * throws UninitializedPropertyAccessException, for example when a button is clicked early.
     */
    private lateinit var viewModel: TextDataScanner
    private lateinit var permissionViewModel: PermissionViewModelContract
    private lateinit var genericTextRecognizer: GenericTextRecognizer
    private lateinit var frameHandler: GenericTextFrameHandler

    init {
        val inflater = LayoutInflater.from(context)
        binding = GenericTextCameraBinding.inflate(inflater, this, true)
        permissionBinding = binding.cameraPermissionView

        binding.cameraButton.setOnClickListener { viewModel.onCancelClicked() }
        binding.flashBtn.setOnClickListener { viewModel.toggleFlash() }

        permissionBinding.enableCameraBtn.setOnClickListener {
            permissionViewModel.onActivateCameraPermission()
        }

        // Initial scale of the preview view, which applyRecognitionStep later replaces with
        // step.zoomLevel.
        binding.galleroCameraView.run { scaleX = 1.4f; scaleY = 1.4f }
        // Converts 40 dp to pixels and truncates with toInt; at a density of 2.0 this gives 80 px.
        binding.finderOverlay.setFixedFinderHeight(TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            40.0f,
            resources.displayMetrics
        ).toInt())
        binding.finderOverlay.setRequiredAspectRatios(listOf(defaultAspectRatio))

        // INVISIBLE rather than GONE, so on devices without flash hardware the button still takes
        // up its layout space.
        binding.flashBtn.visibility =
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
                View.VISIBLE
            else
                View.INVISIBLE
    }

    /**
     * If the view has no ViewTreeLifecycleOwner yet, the subscription is skipped silently, so call
     * this once the view is attached to a lifecycle-owning tree.
     */
    fun bindPermissionViewModel(viewModel: PermissionViewModelContract) {
        permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    fun bindViewModel(viewModel: TextDataScanner) {
        this.viewModel = viewModel
        // Must run before subscribeViews, because the flashEnabled and currentStep collectors use
        // frameHandler and genericTextRecognizer.
        setGenericTextRecognizer(viewModel.scanner)
        subscribeViews(viewModel)
    }

    /**
     * When the gate blocks, the result is dropped. Otherwise failures still go to the view model
     * but draw nothing. A final success stops the frame handler, and the word boxes are posted to
     * the view's message queue. The method always returns false.
     */
    override fun onRecognitionResult(result: Result<ScanResult, LicenseException>): Boolean {
        if (visibilityGate.isCaptureAllowed()) {
            viewModel.onGenericTextScanned(result)
            if (result is Result.Success) {
                if (result.value.isFinal) {
                    frameHandler.setRunning(false)
                }
                post { binding.resultView.setWordBoxes(result.value.wordBoxes) }
            }
        }
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        visibilityGate.start()
    }

    /**
     * Pauses the camera first, then stops the gate, and only then calls super.
     */
    override fun onDetachedFromWindow() {
        binding.galleroCameraView.pauseCamera()
        visibilityGate.stop()
        super.onDetachedFromWindow()
    }

    fun setCameraModule(cameraModule: CameraFacing) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        when (cameraOrientationMode) {
            // Only PORTRAIT and LANDSCAPE change anything, and only when the context is an
            // Activity; every other mode leaves the orientation as it is.
            CameraOrientationMode.PORTRAIT -> (context as? android.app.Activity)?.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            CameraOrientationMode.LANDSCAPE -> (context as? android.app.Activity)?.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> {}
        }
    }

    fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    private fun subscribePermissionViewModel(viewModel: PermissionViewModelContract) {
        // Without a lifecycle owner this returns with no collection started, so the permission
        // overlay keeps its inflated visibility.
        val owner = ViewTreeLifecycleOwner.get(this) ?: return
        with(owner.lifecycleScope ?: return) {
            viewModel.permissionFlow
                .onEach { applyPermissionVisibility(it) }
                .launchIn(this)
        }
    }

    private fun subscribeViews(viewModel: TextDataScanner) {
        val owner = ViewTreeLifecycleOwner.get(this) ?: return
        with(owner.lifecycleScope ?: return) {
            // A true value resumes the camera preview and a false value pauses it.
            viewModel.explanationShown
                .onEach {
                    if (it) binding.galleroCameraView.resumeCamera()
                    else binding.galleroCameraView.pauseCamera()
                }
                .launchIn(this)

            // Each processing value is passed to applyFlashState, which only acts while
            // explanationShown is true.
            viewModel.processing
                .onEach { applyFlashState(it) }
                .launchIn(this)

            // When flashEnabled is true the frame handler stops; when it is false the handler runs
            // again.
            viewModel.flashEnabled
                .onEach { frameHandler.setRunning(!it) }
                .launchIn(this)

            viewModel.currentStep
                .onEach { step -> applyRecognitionStep(step) }
                .launchIn(this)
        }
    }

    private fun applyPermissionVisibility(visible: Boolean) {
        // The permission overlay is hidden when the value is true and shown when it is false.
        permissionBinding.cameraPermissionView.visibility = if (visible) View.GONE else View.VISIBLE
    }

    private fun applyFlashState(visible: Boolean) {
        // Reads the current value of the explanationShown flow, so flash changes arriving while it
        // is false are ignored and are not replayed later.
        if (viewModel.explanationShown.value) {
            binding.flashBtn.setChecked(visible)
            binding.galleroCameraView.setFlashEnabled(visible)
        }
    }

    private fun setGenericTextRecognizer(recognizer: GenericTextRecognizer) {
        genericTextRecognizer = recognizer
        // Attaches the handler to the preview view with this recognizer and registers this view as
        // the listener that receives onRecognitionResult.
        frameHandler = GenericTextFrameHandler.create(binding.galleroCameraView, genericTextRecognizer).apply {
            setResultListener(this@TextDataScannerView)
        }
    }

    fun applyRecognitionStep(step: ScanStep) {
        // Reads genericTextRecognizer, so it fails if called before bindViewModel.
        genericTextRecognizer.setLanguages(step.languages)
        genericTextRecognizer.setCharacterLength(step.minLength, step.maxLength)
        genericTextRecognizer.setPattern(step.pattern)
        genericTextRecognizer.setAlphabet(step.alphabet)
        genericTextRecognizer.setScanType(step.scanType)
        // -1 selects the default delay for the scan type
        visibilityGate.delayMillis = (
            when (step.delayMillis) {
                -1L -> if (step.scanType != ScanType.Document) {
                    // Example: with delayMillis -1 a LicensePlateML step gets 1000 ms and a
                    // Document step gets 0 ms, while an explicit 500 is used unchanged.
                    1_000L
                } else {
                    0L
                }

                else -> step.delayMillis
            }
        )
        binding.finderDescription.text = step.description
        // The same value is used for both axes, replacing the 1.4 set in init.
        binding.galleroCameraView.run { scaleX = step.zoomLevel; scaleY = step.zoomLevel }
        // -1 selects the default finder height (in dp) for the scan type
        binding.finderOverlay.setFixedFinderHeight(TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            when {
                step.finderHeight != -1f -> step.finderHeight
                // Example: with finderHeight -1 a LicensePlateClassic step gets 70 dp and a
                // Document step gets 40 dp, while an explicit 55f stays 55 dp before conversion.
                step.scanType in setOf(
                    ScanType.LcdDotMatrixDisplay,
                    ScanType.LicensePlateClassic,
                    ScanType.LicensePlateML
                ) -> 70f

                else -> 40f
            },
            resources.displayMetrics
        ).toInt())
        // Replaces the 4:1 default ratio set in init with the ratio of the step.
        binding.finderOverlay.setRequiredAspectRatios(listOf(step.aspectRatio))
    }

    fun applyCameraUiSettings(cameraUiSettings: CameraUiSettings) {
        binding.galleroCameraView.apply {
            // useCameraX selects the CameraX implementation; otherwise the CWAC one is used.
            cameraType = (if (cameraUiSettings.useCameraX) GalleroCameraContainerView.CameraType.CAMERA_X else GalleroCameraContainerView.CameraType.CWAC_CAMERA)
            setPreviewMode(PreviewMode.FILL_IN)
            // When this callback's close runs, the preview setup below is deferred by
            // resumePreviewMillis.
            setCameraOpenCallback(object : CameraSession {
                override fun close() {
                    postDelayed(
                        {
                            setShutterSound(false)
                            startPreview()
                            // Applies the current processing value again after the preview starts;
                            // this reads viewModel, so bindViewModel must have run first.
                            applyFlashState(viewModel.processing.value)
                            // Copies each frame's width, height and orientation into the result
                            // view and returns false. It is added again on every callback
                            // invocation.
                            addFrameHandler(object : FrameHandler {
                                override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
                                    binding.resultView.frameWidth = previewFrame.width
                                    binding.resultView.frameHeight = previewFrame.height
                                    binding.resultView.frameOrientation = previewFrame.frameOrientation
                                    return false
                                }
                            })
                        },
                        resumePreviewMillis
                    )
                }
            })
        }
    }

    companion object {
        /**
         * Delay in milliseconds between the camera callback and the start of the preview.
         */
        private const val resumePreviewMillis = 300L
        /**
         * The default finder ratio of 4.0 to 1.0, used until the first step supplies its own
         * ratio.
         */
        private val defaultAspectRatio = FinderAspectRatio(4.0, 1.0)
    }
}
