/*
 * Produces the edit-page ViewModel, typed only as ViewModel, from a crop-and-rotate use case, a
 * polygon-detection use case and a DispatchersProvider. get() resolves all three providers in that
 * order on every call and passes the values to provideViewModel, which delegates to
 * EditPageModule.createEditPageViewModel and rejects a null result. No state is kept beyond the
 * module and provider references set in the constructor.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase;
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase;
import dagger.internal.Preconditions;
import dispatchers.DispatchersProvider;
import javax.inject.Provider;

public final class EditPageViewModelProvider implements Provider<ViewModel> {
  private final EditPageModule module;

  private final Provider<CropAndRotateUseCase> interactorProvider;

  private final Provider<DetectPolygonOnPageUseCase> detectionProvider;

  private final Provider<DispatchersProvider> serviceProvider;

  public EditPageViewModelProvider(EditPageModule module,
      Provider<CropAndRotateUseCase> interactorProvider,
      Provider<DetectPolygonOnPageUseCase> detectionProvider,
      Provider<DispatchersProvider> serviceProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.detectionProvider = detectionProvider;
    this.serviceProvider = serviceProvider;
  }

  public static EditPageViewModelProvider create(EditPageModule module,
      Provider<CropAndRotateUseCase> interactorProvider,
      Provider<DetectPolygonOnPageUseCase> detectionProvider,
      Provider<DispatchersProvider> serviceProvider) {
    return new EditPageViewModelProvider(module, interactorProvider, detectionProvider, serviceProvider);
  }

  public static ViewModel provideViewModel(EditPageModule module,
      CropAndRotateUseCase cropAndRotateUseCase,
      DetectPolygonOnPageUseCase detectPolygonOnPageUseCase,
      DispatchersProvider dispatchersProvider) {
    // Argument order must match createEditPageViewModel's parameters. The two use-case types
    // differ, so swapping them fails to compile. A null from the module throws
    // NullPointerException here.
    return Preconditions.checkNotNull(module.createEditPageViewModel(cropAndRotateUseCase, detectPolygonOnPageUseCase, dispatchersProvider));
  }

  @Override
  public ViewModel get() {
    return provideViewModel(module, interactorProvider.get(), detectionProvider.get(), serviceProvider.get());
  }
}
