/*
 * Builds the polygon-detection use case for the edit-page graph. get() pulls a PelleVio and a
 * PageFileManager from the two injected providers and passes them, with the EditPageModule, to the
 * static provideDetectionInteractor, which delegates to module.createDetectPolygonOnPageUseCase.
 * The static create and provide methods let callers either wire a reusable provider or build the
 * use case directly from values they already hold.
 */
package app.injection;

import io.gallero.sdk.core.pellevio.PelleVio;
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.scan.PageFileManager;

/**
 * Supplies the polygon-detection use case from a PelleVio and a PageFileManager.
 * contourProvider supplies the PageFileManager, not the detector.
 */
public final class DetectionInteractorProvider implements Provider<DetectPolygonOnPageUseCase> {
  private final EditPageModule module;

  private final Provider<PelleVio> detectorProvider;

  private final Provider<PageFileManager> contourProvider;

  public DetectionInteractorProvider(EditPageModule module,
      Provider<PelleVio> detectorProvider, Provider<PageFileManager> contourProvider) {
    this.module = module;
    this.detectorProvider = detectorProvider;
    this.contourProvider = contourProvider;
  }

  public static DetectionInteractorProvider create(EditPageModule module,
      Provider<PelleVio> detectorProvider, Provider<PageFileManager> contourProvider) {
    return new DetectionInteractorProvider(module, detectorProvider, contourProvider);
  }

  public static DetectPolygonOnPageUseCase provideDetectionInteractor(EditPageModule module,
      PelleVio detector, PageFileManager pageFileManager) {
    // A null from the module method makes checkNotNull throw NullPointerException, so this binding
    // never yields null.
    return Preconditions.checkNotNull(module.createDetectPolygonOnPageUseCase(detector, pageFileManager));
  }

  @Override
  public DetectPolygonOnPageUseCase get() {
    return provideDetectionInteractor(module, detectorProvider.get(), contourProvider.get());
  }
}
