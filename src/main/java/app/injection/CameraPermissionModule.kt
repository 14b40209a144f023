/*
 * Wraps the injected CameraPermissionUseCase in a PermissionViewModel and exposes it as a plain
 * ViewModel.
 */
package app.injection

import androidx.annotation.CheckResult
import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.interactor.CameraPermissionUseCase

@Module
class CameraPermissionModule {

    /**
     * Unscoped, so every injection returns a new PermissionViewModel.
     */
    @CheckResult
    @Provides
    fun createCameraPermissionViewModel(checkCameraPermissionUseCase: CameraPermissionUseCase): ViewModel {
        return PermissionViewModel(checkCameraPermissionUseCase)
    }

}
