/*
 * Ties the workflow screen's camera to its view models. Assigning cameraUiSettings picks the
 * camera backend. Assigning permissionViewModel wires the enable button and shows or hides the
 * permission view from the view model's flow. Assigning cameraViewModel registers this view and
 * two overlays as listeners of the camera's frame analyser, and feeds each step from the view
 * model's flow into the analyser and the top bar. Results come back through handle, which passes
 * detections to the view model and updates the hint text. The flows are collected only if the view
 * already has a lifecycle owner when the view models are assigned.
 */
package io.gallero.sdk.ui.view.workflow

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.camera.CameraUiSettings
import camera.CameraFacing
import camera.PreviewMode
import camera.Result
import databinding.FinderLayoutBinding
import io.gallero.sdk.LicenseException
import io.gallero.sdk.core.pellevio.DetectionResult
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.view.base.PermissionViewModelContract
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import orientation.CameraOrientationMode
import permission.CameraPermissionBinding
import rendano.WorkflowFrameAnalyzer

/**
 * The workflow screen's camera: hands the camera's frames to the workflow's frame analyser for the
 * current step, its detections to the view model and the overlays, and a licence refusal to the
 * view model, which ends the screen.
 */
class WorkflowCameraView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    WorkflowFrameAnalyzer.ResultListener {

    val binding: FinderLayoutBinding = FinderLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    val permissionBinding: CameraPermissionBinding = binding.cameraPermissionView

    var autosnappingSensitivity = 0.66f
    var hintDontMove = ""
    var hintTooSmall = ""
    /**
     * Holds the hints for the detection results other than OK and OK_BUT_TOO_SMALL, filled by the
     * setHint setters.
     */
    private val hints = HashMap<DetectionResult, String>()

    var cameraUiSettings: CameraUiSettings? = null
        set(value) {
            field = value
            // A null settings object, or one whose useCameraX is not true, selects the CWAC
            // camera.
            binding.cameraView.cameraType = if (value?.useCameraX == true) GalleroCameraContainerView.CameraType.CAMERA_X
            else GalleroCameraContainerView.CameraType.CWAC_CAMERA
        }

    var permissionViewModel: PermissionViewModelContract? = null
        set(value) {
            // Assigning null returns before the field is set, so the previous view model stays.
            field = value ?: return
            permissionBinding.enableCameraBtn.setOnClickListener { value.onActivateCameraPermission() }
            // Without a lifecycle owner, for example before the view is attached, the button is
            // wired but the flow is not collected.
            val scope = ViewTreeLifecycleOwner.get(this)?.lifecycleScope ?: return
            value.permissionFlow.onEach { granted ->
                permissionBinding.cameraPermissionView.visibility = if (granted) View.GONE else View.VISIBLE
            }.launchIn(scope)
        }

    var cameraViewModel: RendaNoViewModel? = null
        set(value) {
            field = value ?: return
            // The analyser is looked up from the camera view, so the listeners below are added to
            // the one bound to this camera.
            val analyzer = WorkflowFrameAnalyzer.getOrCreate(binding.cameraView)
            analyzer.setWorkflowScannersFactory(value.getConfiguration())
            analyzer.addListener(this)
            analyzer.addListener(binding.polygonView.resultListener)
            analyzer.addListener(binding.finderView.workflowResultHandler)
            binding.cancelBtn.setOnClickListener { value.startScanning() }
            val scope = ViewTreeLifecycleOwner.get(this)?.lifecycleScope ?: return
            // Each step emitted switches the analyser's scanners and replaces the top bar's title
            // and message.
            value.frames.onEach { step ->
                analyzer.setWorkflowStep(step)
                binding.topBarText.text = step.title
                binding.tColor.text = step.message
            }.launchIn(scope)
        }

    /**
     * Always returns false. With no camera view model, nothing is done.
     */
    override fun handle(result: Result<WorkflowFrameAnalyzer.DetectedFrameData, LicenseException>): Boolean {
        val viewModel = cameraViewModel ?: return false
        if (result is Result.Success) {
            viewModel.handleDetection(result.value)
            // post runs the text change on the UI thread.
            post { binding.hint.text = hintFor(result.value.detectionResult) }
        } else {
            // A failure result carries a LicenseException, and the view model is released.
            viewModel.release()
        }
        return false
    }

    /**
     * Example: ERROR_TOO_DARK yields whatever setHintTooDark stored, or an empty string if it was
     * never called.
     */
    private fun hintFor(detectionResult: DetectionResult): String = when (detectionResult) {
        DetectionResult.OK -> hintDontMove
        DetectionResult.OK_BUT_TOO_SMALL -> hintTooSmall
        else -> hints[detectionResult] ?: ""
    }

    fun setHintBadAngles(hint: String) { hints[DetectionResult.OK_BUT_BAD_ANGLES] = hint }
    fun setHintBadAspectRatio(hint: String) { hints[DetectionResult.OK_BUT_BAD_ASPECT_RATIO] = hint }
    fun setHintOffCenter(hint: String) { hints[DetectionResult.OK_OFF_CENTER] = hint }
    fun setHintNothingDetected(hint: String) { hints[DetectionResult.ERROR_NOTHING_DETECTED] = hint }
    fun setHintTooNoisy(hint: String) { hints[DetectionResult.ERROR_TOO_NOISY] = hint }
    fun setHintTooDark(hint: String) { hints[DetectionResult.ERROR_TOO_DARK] = hint }

    fun setCameraModule(cameraModule: CameraFacing) = binding.cameraView.setCameraModule(cameraModule)

    fun setCameraPreviewMode(previewMode: PreviewMode) = binding.cameraView.setPreviewMode(previewMode)

    /**
     * Only an Activity context can change the orientation. Any other context, or the mode NONE,
     * leaves it unchanged.
     */
    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> (context as? android.app.Activity)?.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            CameraOrientationMode.LANDSCAPE -> (context as? android.app.Activity)?.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> {}
        }
    }
}
