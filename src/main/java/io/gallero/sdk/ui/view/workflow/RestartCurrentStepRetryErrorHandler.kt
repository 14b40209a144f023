/*
 * Handles a current-step retry error by only logging the throwable.
 */
package io.gallero.sdk.ui.view.workflow

internal class RestartCurrentStepRetryErrorHandler(
    private val viewModel: RendaNoViewModel,
) {
    suspend fun createWithThrowable(e: Throwable) = with(viewModel) {
        logger.d(e)
    }
}
