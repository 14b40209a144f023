/*
 * Each get pulls the use case from its provider at that moment, asks CameraPermissionModule to
 * build a new view model, and throws if the module returns null. DaggerCameraComponent wraps this
 * provider in DoubleCheck, so there it runs once per component.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import dagger.internal.Preconditions;
import io.gallero.sdk.ui.view.interactor.CameraPermissionUseCase;
import javax.inject.Provider;

/**
 * Builds the camera-permission view model that every SDK camera screen shares, from the permission
 * use case its provider supplies.
 */
public final class CameraPermissionViewModelProvider implements Provider<ViewModel> {
  private final CameraPermissionModule module;

  private final Provider<CameraPermissionUseCase> useCaseProvider;

  public CameraPermissionViewModelProvider(CameraPermissionModule module,
      Provider<CameraPermissionUseCase> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  public static CameraPermissionViewModelProvider create(CameraPermissionModule module,
      Provider<CameraPermissionUseCase> useCaseProvider) {
    return new CameraPermissionViewModelProvider(module, useCaseProvider);
  }

  @Override
  public ViewModel get() {
    return Preconditions.checkNotNull(module.createCameraPermissionViewModel(useCaseProvider.get()));
  }
}
