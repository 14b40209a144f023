package io.gallero.sdk.ui.view.interactor

import app.scan.Page
import app.scan.PageProcessor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

/**
 * FinalizePagesUseCase use case encapsulates the use case of finalizing list of pages.
 */
class FinalizePagesUseCase(
    private val pageStorageProcessor: PageProcessor,
) {

    /**
     * Finalizing [pages] instances in the storage.
     *
     * Returns a flow which emits a single [Unit] value when done.
     */
    fun finalizePages(pages: List<Page>): Flow<Unit> {
        return flow {
            // Pages are committed in list order. If one throws, earlier commits stay done and Unit
            // is never emitted.
            for (page: Page in pages) {
                pageStorageProcessor.commitDraft(page)
            }
            emit(Unit)
        }.take(1)
    }
}
