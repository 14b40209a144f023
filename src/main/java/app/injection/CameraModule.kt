/*
 * Supplies the document camera screen's view model. It passes PelleVio, the use cases for saving,
 * filtering, removing draft pages and finalizing pages, and a DispatchersProvider, all resolved
 * from the component, straight into CameraViewModel.
 */
package app.injection

import androidx.annotation.CheckResult
import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import dispatchers.DispatchersProvider
import io.gallero.sdk.core.pellevio.PelleVio
import io.gallero.sdk.ui.view.camera.CameraViewModel
import io.gallero.sdk.ui.view.interactor.FilterDocumentPageUseCase
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase

/**
 * Has no constructor arguments, so Dagger can create this module itself without the caller
 * supplying an instance.
 */
@Module
class CameraModule  {

    /**
     * Unscoped, so each injection builds a new CameraViewModel; the detector, the four use cases and the
     * dispatchers must all be bound in the same component.
     */
    @CheckResult
    @Provides
    fun createCameraViewModel(pelleVio: PelleVio,
                              saveTakenPictureUseCase: SaveTakenPictureUseCase,
                              filterDocumentPageUseCase: FilterDocumentPageUseCase,
                              removeDraftPageUseCase: RemoveDraftPageUseCase,
                              finalizePagesUseCase: FinalizePagesUseCase,
                              dispatchersProvider: DispatchersProvider
    ): ViewModel =
        CameraViewModel(
            pelleVio,
            saveTakenPictureUseCase,
            filterDocumentPageUseCase,
            removeDraftPageUseCase,
            finalizePagesUseCase,
            dispatchersProvider
        )

}
