package app.injection

import androidx.annotation.CheckResult
import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import dispatchers.DispatchersProvider
import io.gallero.sdk.core.pellevio.PelleVio
import io.gallero.sdk.ui.view.camera.f_2
import io.gallero.sdk.ui.view.interactor.h_2
import io.gallero.sdk.ui.view.interactor.j_2
import io.gallero.sdk.ui.view.interactor.l_2
import io.gallero.sdk.ui.view.interactor.t_2

@Module
class CameraModule  {

    /**
     * Unscoped, so each injection builds a new f_2; the detector, the four use cases and the
     * dispatchers must all be bound in the same component.
     */
    @CheckResult
    @Provides
    fun createCameraViewModel(pelleVio: PelleVio,
                              saveTakenPictureUseCase: t_2,
                              filterDocumentPageUseCase: h_2,
                              removeDraftPageUseCase: l_2,
                              finalizePagesUseCase: j_2,
                              dispatchersProvider: DispatchersProvider
    ): ViewModel =
        f_2(
            pelleVio,
            saveTakenPictureUseCase,
            filterDocumentPageUseCase,
            removeDraftPageUseCase,
            finalizePagesUseCase,
            dispatchersProvider
        )

}
