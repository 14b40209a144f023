/*
 * Emits the cached current step to the frames flow, and throws if no step is current.
 */
package io.gallero.sdk.ui.view.workflow

internal class GoToNextStepAction(private val viewModel: RendaNoViewModel) {
    suspend fun execute() = with(viewModel) {
        workflowStepsCache.currentStep.let { step ->
            frames.emit(step!!)
        }
    }
}
