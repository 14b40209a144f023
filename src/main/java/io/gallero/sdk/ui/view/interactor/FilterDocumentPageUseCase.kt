package io.gallero.sdk.ui.view.interactor

import app.scan.Page
import document.ImageFilterType
import document.processing.PageImageProcessor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

/**
 * FilterDocumentPageUseCase use case is used for applying image filter in runtime.
 */
class FilterDocumentPageUseCase(
    private val pageProcessor: PageImageProcessor,
) {

    /**
     * Creates a new page instance with a [imageFilterType] filter and applies the filter
     */
    fun applyFilter(page: Page, imageFilterType: ImageFilterType): Flow<Page> {
        // The filter runs only when the flow is collected, and exactly one page is emitted.
        return flow {
            val updatedPage = pageProcessor.applyFilter(page, imageFilterType)
            emit(updatedPage)
        }.take(1)
    }
}
