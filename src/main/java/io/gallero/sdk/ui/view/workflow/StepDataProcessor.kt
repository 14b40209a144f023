package io.gallero.sdk.ui.view.workflow

import rendano.WorkflowFrameAnalyzer.DetectedFrameData
import kotlinx.coroutines.flow.flatMapLatest

internal class StepDataProcessor(private val viewModel: RendaNoViewModel) {
    fun process(data: DetectedFrameData) = with(viewModel) {
        // Throws if workflowStepResult is null, so only frames that carry a step result may be
        // passed in.
        data.workflowStepResult!!.step.let { step ->
            val stepResult = workflowStepsCache.stepResults[step]
            if (step.wantsVideoFramePage && stepResult?.videoFramePage == null &&
                !step.wantsCapturedPage
            ) {
                // The step wants a video frame page that isn't cached yet,
                // so run the frame detection before saving the result
                createFrameDetectionFlow(data).flatMapLatest { documentResult ->
                    createSaveDetectionResultFlow(step, data, documentResult)
                }
            } else {
                // No detection runs on this path, so the save flow gets a null document result.
                createSaveDetectionResultFlow(step, data, null)
            }
        }
    }
}
