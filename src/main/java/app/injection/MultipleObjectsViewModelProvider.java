/*
 * Each time get is called, resolves the detector and the detect-and-save use case and passes them
 * to MultipleObjectsModule, which builds the view model; a null result throws. Construction only
 * stores the providers, so neither dependency is created until a view model is first asked for.
 * create and the public constructor are equivalent.
 */
package app.injection;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;

import io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase;

import multipleobjects.MultipleObjectsDetector;

import javax.inject.Provider;

/**
 * Builds the multiple-objects view model from the detector and the detect-and-save use case.
 */
public final class MultipleObjectsViewModelProvider implements Provider<ViewModel> {
  private final MultipleObjectsModule module;
  /**
   * The detector finds objects within a frame.
   */
  private final Provider<MultipleObjectsDetector> detectorProvider;
  /**
   * The use case takes the detector's findings and stores them; the view model receives both.
   */
  private final Provider<DetectSaveMultipleObjectsUseCase> useCaseProvider;

  public MultipleObjectsViewModelProvider(MultipleObjectsModule module, Provider<MultipleObjectsDetector> detectorProvider,
      Provider<DetectSaveMultipleObjectsUseCase> useCaseProvider) {
    this.module = module;
    this.detectorProvider = detectorProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static MultipleObjectsViewModelProvider create(MultipleObjectsModule module,
      Provider<MultipleObjectsDetector> detectorProvider, Provider<DetectSaveMultipleObjectsUseCase> useCaseProvider) {
    return new MultipleObjectsViewModelProvider(module, detectorProvider, useCaseProvider);
  }

  @Override
  public ViewModel get() {
    return Preconditions.checkNotNull(module.createMultipleObjectsViewModel(detectorProvider.get(), useCaseProvider.get()));
  }
}
