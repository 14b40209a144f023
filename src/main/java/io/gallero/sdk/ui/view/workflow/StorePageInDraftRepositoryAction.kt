/*
 * Caches a step result under the current step, then saves the image. A null result skips the
 * caching, but the image is still saved, and the call throws if no current step is set.
 */
package io.gallero.sdk.ui.view.workflow

import android.graphics.RectF
import camera.CaptureInfo
import io.gallero.sdk.ui.entity.workflow.StepResult

internal class StorePageInDraftRepositoryAction(
    private val viewModel: RendaNoViewModel,
    private val image: ByteArray,
    private val captureInfo: CaptureInfo
) {
    suspend fun store(result: StepResult?) = viewModel.run {
        result?.let {
            // Before replacing the current step's entry, the result takes the captured and video
            // frame pages of the cache's last result.
            workflowStepsCache.lastResult?.let { prevResult ->
                result.addCapturedPage(prevResult.capturedPage)
                result.addVideoFramePage(prevResult.videoFramePage)
                workflowStepsCache.stepResults[workflowStepsCache.currentStep!!] = result
            } ?: run {
                workflowStepsCache.stepResults[workflowStepsCache.currentStep!!] = result
            }
        }
        // With no rectangle of interest, the full frame (0,0 to 1,1) is used.
        saveTakenPictureUseCase.saveTakenPicture(
            image,
            captureInfo,
            previewScale,
            workflowStepsCache.currentStep!!.requiredAspectRatios,
            workflowStepsCache.frameData?.rectOfInterest ?: RectF(0f, 0f, 1f, 1f),
            documentImageSizeLimit
        )
    }
}
