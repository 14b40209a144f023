/*
 * Creates a ComposerRouter by calling its constructor directly rather than going through a module.
 * It feeds the router a DeviceUtils, an OcrComposer, a PdfComposer and a SinglePageComposer taken
 * from four providers. Each get() builds a new router and asks every provider again.
 */
package app.di12;

import app.composer.PdfComposer;
import app.composer.SinglePageComposer;
import app.device.DeviceUtils;
import app.ocr.OcrComposer;
import output.routing.ComposerRouter;

/**
 * Makes the ComposerRouter through its constructor on every get().
 */
public final class ComposerRouterProvider implements javax.inject.Provider<ComposerRouter> {
  private final javax.inject.Provider<DeviceUtils> deviceUtilsProvider;
  /**
   * Supplies the OcrComposer; DetectorFactory in this package is one Provider of this type.
   */
  private final javax.inject.Provider<OcrComposer> ocrComposerProvider;
  private final javax.inject.Provider<PdfComposer> pdfComposerProvider;
  private final javax.inject.Provider<SinglePageComposer> singlePageComposerProvider;

  public ComposerRouterProvider(javax.inject.Provider<DeviceUtils> deviceUtilsProvider, javax.inject.Provider<OcrComposer> ocrComposerProvider, javax.inject.Provider<PdfComposer> pdfComposerProvider, javax.inject.Provider<SinglePageComposer> singlePageComposerProvider) {
    this.deviceUtilsProvider = deviceUtilsProvider;
    this.ocrComposerProvider = ocrComposerProvider;
    this.pdfComposerProvider = pdfComposerProvider;
    this.singlePageComposerProvider = singlePageComposerProvider;
  }

  public static ComposerRouterProvider create(javax.inject.Provider<DeviceUtils> deviceUtilsProvider, javax.inject.Provider<OcrComposer> ocrComposerProvider, javax.inject.Provider<PdfComposer> pdfComposerProvider, javax.inject.Provider<SinglePageComposer> singlePageComposerProvider) {
    return new ComposerRouterProvider(deviceUtilsProvider, ocrComposerProvider, pdfComposerProvider, singlePageComposerProvider);
  }

  /**
   * Unlike the module-backed providers in this package, this makes no null check. A constructor
   * call cannot return null, and null arguments are passed on unchanged.
   */
  public static ComposerRouter newInstance(DeviceUtils deviceUtils, OcrComposer ocrComposer, PdfComposer pdfComposer, SinglePageComposer singlePageComposer) {
    return new ComposerRouter(deviceUtils, ocrComposer, pdfComposer, singlePageComposer);
  }

  @Override
  public ComposerRouter get() {
    // Arguments are evaluated left to right, so the device utilities are fetched before the three
    // composers.
    return newInstance(deviceUtilsProvider.get(), ocrComposerProvider.get(), pdfComposerProvider.get(), singlePageComposerProvider.get());
  }
}
