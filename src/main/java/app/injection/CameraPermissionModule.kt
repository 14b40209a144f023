package app.injection

import androidx.annotation.CheckResult
import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import io.gallero.sdk.ui.view.base.j_2
import io.gallero.sdk.ui.view.interactor.a_2

@Module
class CameraPermissionModule {

    /**
     * Unqualified ViewModel binding, so this must be the only ViewModel provider in its component.
     */
    @CheckResult
    @Provides
    fun createCameraPermissionViewModel(checkCameraPermissionUseCase: a_2): ViewModel {
        return j_2(checkCameraPermissionUseCase)
    }

}
