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
import io.gallero.sdk.ui.view.edit.e_2
import io.gallero.sdk.ui.view.interactor.c_2
import io.gallero.sdk.ui.view.interactor.d_2

/**
 * Each module instance is tied to one Page, so a new module is needed for every page edited.
 */
@Module
class EditPageModule(private val page: Page) {

    @CheckResult
    @Provides
    fun createPageProcessorUseCase(pageProcessor: PageImageProcessor): c_2 =
        c_2(pageProcessor)

    @CheckResult
    @Provides
    fun createDetectPolygonOnPageUseCase(pelleVio: PelleVio, pageFileStorage: PageFileManager): d_2 =
        d_2(pelleVio, pageFileStorage)


    /**
     * c_2 and d_2 come from the providers above; page is the module's own value, not injected.
     */
    @CheckResult
    @Provides
    fun createEditPageViewModel(cropAndRotateUseCase: c_2,
                                detectPolygonOnPageUseCase: d_2,
                                dispatchersProvider: DispatchersProvider
    ): ViewModel =
        e_2(page, cropAndRotateUseCase, detectPolygonOnPageUseCase, dispatchersProvider)

}
