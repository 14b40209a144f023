/*
 * Holds the module and six providers. On each get it resolves all six and hands them to
 * CameraModule.createCameraViewModel, throwing if the result is null. Nothing is resolved at
 * construction, so the engine, the use cases and the dispatchers are fetched only when a view
 * model is asked for. DaggerCameraComponent fills the four use-case slots with interactor
 * factories, by position, and the dispatcher slot with ServiceFactory.
 */
package app.injection;

import androidx.lifecycle.ViewModel;

import app.scan.DocumentImageProcessor;
import app.scan.PageProcessor;
import app.storage.DocumentStorage;

import dagger.internal.Preconditions;

import dispatchers.DispatchersProvider;

import document.processing.PageImageProcessor;

import io.gallero.sdk.core.pellevio.PelleVio;
import io.gallero.sdk.ui.view.interactor.FilterDocumentPageUseCase;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase;

import javax.inject.Provider;

/**
 * Builds the document scanner's camera view model through CameraModule.
 */
public final class CameraViewModelProvider implements Provider<ViewModel> {
  /**
   * The module is the object that actually builds the view model; this class only gathers its
   * arguments.
   */
  private final CameraModule module;
  private final Provider<PelleVio> pelleVioProvider;
  private final Provider<SaveTakenPictureUseCase> saveProvider;
  private final Provider<FilterDocumentPageUseCase> filterProvider;
  private final Provider<RemoveDraftPageUseCase> removeProvider;
  private final Provider<FinalizePagesUseCase> finalizeProvider;
  /**
   * The dispatchers provider supplies the threads the view model's work runs on.
   */
  private final Provider<DispatchersProvider> dispatchersProvider;

  /**
   * The constructor is private; instances come from create, which takes the same arguments in the
   * same order.
   */
  private CameraViewModelProvider(CameraModule module, Provider<PelleVio> pelleVioProvider,
      Provider<SaveTakenPictureUseCase> saveProvider, Provider<FilterDocumentPageUseCase> filterProvider,
      Provider<RemoveDraftPageUseCase> removeProvider, Provider<FinalizePagesUseCase> finalizeProvider,
      Provider<DispatchersProvider> dispatchersProvider) {
    this.module = module;
    this.pelleVioProvider = pelleVioProvider;
    this.saveProvider = saveProvider;
    this.filterProvider = filterProvider;
    this.removeProvider = removeProvider;
    this.finalizeProvider = finalizeProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  public static CameraViewModelProvider create(CameraModule module, Provider<PelleVio> pelleVioProvider,
      Provider<SaveTakenPictureUseCase> saveProvider, Provider<FilterDocumentPageUseCase> filterProvider,
      Provider<RemoveDraftPageUseCase> removeProvider, Provider<FinalizePagesUseCase> finalizeProvider,
      Provider<DispatchersProvider> dispatchersProvider) {
    return new CameraViewModelProvider(module, pelleVioProvider, saveProvider, filterProvider, removeProvider,
        finalizeProvider, dispatchersProvider);
  }

  @Override
  public ViewModel get() {
    // Every call resolves each provider again, from left to right. Any caching happens in the
    // providers themselves or in a DoubleCheck wrapped around this one.
    return Preconditions.checkNotNull(module.createCameraViewModel(pelleVioProvider.get(), saveProvider.get(),
        filterProvider.get(), removeProvider.get(), finalizeProvider.get(), dispatchersProvider.get()));
  }
}
