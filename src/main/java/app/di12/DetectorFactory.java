/*
 * Supplies an OcrComposer built by the module's provideOcrProcessor method from five dependencies:
 * a BlobManager, a PdfRenderer, a PdfComposer, a SapManager and OcrSettings. Each get() pulls all
 * five from their providers and asks the module again. Any sharing of the composer or its parts
 * therefore comes from the providers passed in, not from this class.
 */
package app.di12;

import app.blob.BlobManager;
import app.composer.PdfComposer;
import app.ocr.OcrComposer;
import app.ocrprocessing.OcrSettings;
import app.ocrprocessing.PdfRenderer;
import dagger.internal.Preconditions;
import io.gallero.sap.SapManager;

/**
 * Makes the OcrComposer through the module on every get().
 */
public final class DetectorFactory implements javax.inject.Provider<OcrComposer> {
  private final GalleroModule module;
  private final javax.inject.Provider<BlobManager> blobManagerProvider;
  private final javax.inject.Provider<PdfRenderer> pdfRendererProvider;
  private final javax.inject.Provider<PdfComposer> pdfComposerProvider;
  private final javax.inject.Provider<SapManager> sapManagerProvider;
  private final javax.inject.Provider<OcrSettings> ocrSettingsProvider;

  public DetectorFactory(GalleroModule module, javax.inject.Provider<BlobManager> blobManagerProvider, javax.inject.Provider<PdfRenderer> pdfRendererProvider, javax.inject.Provider<PdfComposer> pdfComposerProvider, javax.inject.Provider<SapManager> sapManagerProvider, javax.inject.Provider<OcrSettings> ocrSettingsProvider) {
    this.module = module;
    this.blobManagerProvider = blobManagerProvider;
    this.pdfRendererProvider = pdfRendererProvider;
    this.pdfComposerProvider = pdfComposerProvider;
    this.sapManagerProvider = sapManagerProvider;
    this.ocrSettingsProvider = ocrSettingsProvider;
  }

  public static DetectorFactory create(GalleroModule module, javax.inject.Provider<BlobManager> blobManagerProvider, javax.inject.Provider<PdfRenderer> pdfRendererProvider, javax.inject.Provider<PdfComposer> pdfComposerProvider, javax.inject.Provider<SapManager> sapManagerProvider, javax.inject.Provider<OcrSettings> ocrSettingsProvider) {
    return new DetectorFactory(module, blobManagerProvider, pdfRendererProvider, pdfComposerProvider, sapManagerProvider, ocrSettingsProvider);
  }

  /**
   * The module's result is checked for null, and a null causes a NullPointerException rather than
   * a null OcrComposer reaching callers.
   */
  public static OcrComposer provideOcrComposer(GalleroModule module, BlobManager blobManager, PdfRenderer pdfRenderer, PdfComposer pdfComposer, SapManager sapManager, OcrSettings ocrSettings) {
    return Preconditions.checkNotNullFromProvides(module.provideOcrProcessor(blobManager, pdfRenderer, pdfComposer, sapManager, ocrSettings));
  }

  @Override
  public OcrComposer get() {
    // The five providers are queried left to right on every call. If one of them builds its object
    // on demand, as ScannerFactory does for PdfRenderer, that work is repeated each time.
    return provideOcrComposer(module, blobManagerProvider.get(), pdfRendererProvider.get(), pdfComposerProvider.get(), sapManagerProvider.get(), ocrSettingsProvider.get());
  }
}
