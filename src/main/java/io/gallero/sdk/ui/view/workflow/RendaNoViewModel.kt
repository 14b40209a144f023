package io.gallero.sdk.ui.view.workflow

import camera.CaptureInfo
import io.gallero.sdk.ui.entity.workflow.PageWorkflowStepResult
import io.gallero.sdk.ui.entity.workflow.ValidationResult
import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class RendaNoViewModel {

    /**
     * Shows progress, runs detection off the main thread and stores the detected page as the
     * current step's result. Progress is cleared on success and on failure.
     */
    private suspend fun storePageInDraftRepository(image: ByteArray, captureInfo: CaptureInfo) {
        observeProgress().value = true
        createDetectionFlow(image, captureInfo)
            .map(StorePageInDraftRepositoryAction())

            .flowOn(dispatchersProvider.background())

            // if any error occurs, the current step is restarted
            .catch { e ->
                observeProgress().value = false
                if (e is WorkflowDetectionUseCase.InvalidDetectionResult) {
                    if (e.validationResult.showMode == ValidationResult.ShowMode.TOAST) {
                        showValidationToast()
                    }
                    // Emitted after the toast check so observers receive every validation result,
                    // whatever its show mode.
                    validationResults().emit(e.validationResult)
                }
                // Runs for every failure, not only invalid detection, so the user retakes the same
                // step.
                restartCurrentStep()
                logger.d(e)
            }

            // store the page as the result of the current step, then move to the next step
            .collect { value ->
                val cache = workflowStepsCache
                // Exceptions thrown here, such as a null current step, bypass the catch above,
                // which only handles upstream errors.
                val stepResult = cache.currentResult()
                when (stepResult) {
                    null -> {
                        cache.stepResults()[cache.currentStep()!!] = PageWorkflowStepResult(
                            workflowStep = cache.currentStep()!!,
                            page = value
                        )
                    }
                    else -> {
                        // Keeps the existing result object and replaces only its page.
                        stepResult.capturedPage = value
                        cache.stepResults()[cache.currentStep()!!] = stepResult
                    }
                }
                observeProgress().value = false
                // Called after storing, so the next step starts with this page recorded.
                advanceStep()
            }
    }
}
