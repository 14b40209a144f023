package io.gallero.sdk.ui.view.interactor

import app.scan.Page
import app.storage.DocumentStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

/**
 * RemoveDraftPageUseCase use case encapsulates the logic on removing draft [Page] instances from the storage.
 */
class RemoveDraftPageUseCase(
    private val cleaner: DocumentStorage,
) {

    /**
     * The single page is wrapped in a list so both methods make the same storage call.
     */
    fun removeDraftPage(page: Page): Flow<Unit> {
        return flow {
            cleaner.storePages(listOf(page))
            emit(Unit)
        }.take(1)
    }

    /**
     * An empty list is passed through unchanged.
     */
    fun removeDraftPages(pages: List<Page>): Flow<Unit> {
        return flow {
            cleaner.storePages(pages)
            emit(Unit)
        }.take(1)
    }
}
