/*
 * Connects a camera controller to a workflow frame analyzer and publishes page detections built
 * from the analyzer's results. Construction registers the analyzer as a frame handler and adds a
 * listener, so every result the analyzer notifies flows into processResult.
 */
package rendano

import app.camera.CameraController

import camera.Result

import detection.DetectionStage

import io.gallero.sdk.LicenseException

/**
 * Presenter to detect pages using the SDK in combination with a workflow.
 */
@Suppress("unused") // Gets initialized via the PresenterFactory
class RendaNoPresenter(cameraView: CameraController, private val workflowFrameHandler: WorkflowFrameAnalyzer) : DetectionStage(cameraView) {
    init {
        cameraView.addFrameHandler(workflowFrameHandler)
        workflowFrameHandler.addListener(object : WorkflowFrameAnalyzer.ResultListener {
            override fun handle(result: Result<WorkflowFrameAnalyzer.DetectedFrameData, LicenseException>): Boolean {
                return processResult(result)
            }
        })
    }

    private fun processResult(result: Result<WorkflowFrameAnalyzer.DetectedFrameData, LicenseException>): Boolean {
        // License failures fall through untouched. A successful result is published only when the
        // stage is enabled, the step result is non-null and its step wants a captured page.
        if (result is Result.Success) {
            val detectedWorkflowFrame: WorkflowFrameAnalyzer.DetectedFrameData = result.value
            if (enabled.get()) {
                val stepResult = detectedWorkflowFrame.workflowStepResult ?: return false
                if (stepResult.step.wantsCapturedPage) {
                    publishResult(
                        DetectionParam(detectedWorkflowFrame.detectionResult, detectedWorkflowFrame.polygon)
                    )
                }
            }
        }
        // Always false, so this listener never counts toward the analyzer's handled flag.
        return false
    }

    /**
     * Factory methods used to create a presenter.
     */
    companion object PresenterFactory {
        fun create(cameraView: CameraController, workflowFrameHandler: WorkflowFrameAnalyzer): RendaNoPresenter {
            return RendaNoPresenter(cameraView, workflowFrameHandler)
        }
    }
}
