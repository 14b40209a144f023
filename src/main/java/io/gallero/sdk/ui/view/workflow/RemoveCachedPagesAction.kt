/*
 * Removes the given draft pages and waits for the flow to finish; errors from the removal are
 * logged, not rethrown.
 */
package io.gallero.sdk.ui.view.workflow

import app.scan.Page
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal class RemoveCachedPagesAction(
    private val viewModel: RendaNoViewModel,
    private val pages: List<Page>
) {
    suspend fun execute() = with(viewModel) {
        removeDraftPageUseCase.execute(pages)
            .catch { e ->
                logger.d(e)
            }.collect()
    }
}
