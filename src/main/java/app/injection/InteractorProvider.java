/*
 * Builds the crop-and-rotate use case of the edit-page graph from a PageImageProcessor, via
 * EditPageModule.createPageProcessorUseCase. get() pulls the processor from the injected provider
 * on each call. The result is the type that EditPageViewModelProvider takes as its first
 * dependency.
 */
package app.injection;

import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import document.processing.PageImageProcessor;

public final class InteractorProvider implements Provider<CropAndRotateUseCase> {
  private final EditPageModule module;

  private final Provider<PageImageProcessor> detectorProvider;

  public InteractorProvider(EditPageModule module,
      Provider<PageImageProcessor> detectorProvider) {
    this.module = module;
    this.detectorProvider = detectorProvider;
  }

  public static InteractorProvider create(EditPageModule module,
      Provider<PageImageProcessor> detectorProvider) {
    return new InteractorProvider(module, detectorProvider);
  }

  public static CropAndRotateUseCase provideInteractor(EditPageModule module,
      PageImageProcessor detector) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(module.createPageProcessorUseCase(detector));
  }

  @Override
  public CropAndRotateUseCase get() {
    return provideInteractor(module, detectorProvider.get());
  }
}
