/*
 * Finalizes the given pages on the IO dispatcher and reports the outcome as a UI event: success
 * sends a finish-workflow result with the cached step results, and failure sends a cancel event.
 */
package io.gallero.sdk.ui.view.workflow

import app.scan.Page
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import ui.events.UiEvent
import java.util.ArrayList

internal class FinalizePagesAction(
    private val viewModel: RendaNoViewModel,
    private val pagesToFinalize: ArrayList<Page>
) {
    suspend fun execute() = with(viewModel) {
        finalizePagesUseCase.execute(pagesToFinalize)
            .catch { e ->
                logger.d(e)
                if (isProcessingEnabled()) {
                    finishWorkflow()
                }
                // The cancel event is sent whether or not the workflow was finished first.
                sendEvent(UiEvent.CancelEvent)
            }
            .flowOn(dispatchersProvider.io())
            .collect { pages ->
                val stepResults = workflow.steps
                    .filter { workflowStepsCache.stepResults[it] != null }
                    .map { workflowStepsCache.stepResults[it]!! }

                sendEvent(
                    RendaNoResult.FinishWorkflow(
                        workflow,
                        stepResults
                    )
                )
            }
    }
}
