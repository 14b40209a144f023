/*
 * Assembles the polygon editing screen for one page, which is fixed when the module is built. Two
 * providers wrap PageImageProcessor, and PelleVio with PageFileManager, into crop/rotate and
 * polygon detection use cases. The view model provider combines those use cases with the page and
 * a DispatchersProvider.
 */
package app.injection

import androidx.annotation.CheckResult
import androidx.lifecycle.ViewModel
import app.scan.Page
import app.scan.PageFileManager
import dagger.Module
import dagger.Provides
import dispatchers.DispatchersProvider
import document.processing.PageImageProcessor
import io.gallero.sdk.core.pellevio.PelleVio
import io.gallero.sdk.ui.view.edit.EditPolygonViewModel
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase

/**
 * One module instance serves one page, so editing a different page needs a new module instance.
 */
@Module
class EditPageModule(private val page: Page) {

    /**
     * Unscoped, so each request wraps the component's PageImageProcessor in a new
     * CropAndRotateUseCase.
     */
    @CheckResult
    @Provides
    fun createPageProcessorUseCase(pageProcessor: PageImageProcessor): CropAndRotateUseCase =
        CropAndRotateUseCase(pageProcessor)

    @CheckResult
    @Provides
    fun createDetectPolygonOnPageUseCase(pelleVio: PelleVio, pageFileStorage: PageFileManager): DetectPolygonOnPageUseCase =
        DetectPolygonOnPageUseCase(pelleVio, pageFileStorage)


    /**
     * CropAndRotateUseCase and DetectPolygonOnPageUseCase come from the providers above; page is the module's own value, not injected.
     */
    @CheckResult
    @Provides
    fun createEditPageViewModel(cropAndRotateUseCase: CropAndRotateUseCase,
                                detectPolygonOnPageUseCase: DetectPolygonOnPageUseCase,
                                dispatchersProvider: DispatchersProvider
    ): ViewModel =
        EditPolygonViewModel(page, cropAndRotateUseCase, detectPolygonOnPageUseCase, dispatchersProvider)

}
