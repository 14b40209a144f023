/*
 * Produces an OcrDocumentProcessor by calling the module's provideOcrDocumentProcessor method with
 * nine dependencies: a SapManager, a PdfRenderer, a DocumentStoreStrategy, a PdfComposer, an
 * SdkFileLocator, a PageFileManager, an ImageStorage, OcrSettings and a BitmapBinarizer. Several
 * of these can themselves be built by other providers here, such as ScannerFactory for PdfRenderer
 * and PdfComposerProvider for PdfComposer, when those are the providers supplied. Each get()
 * resolves every input again and calls the module again. One call therefore includes the cost of
 * building any input whose provider creates it on demand.
 */
package app.di12;

import app.composer.PdfComposer;
import app.ocrprocessing.OcrDocumentProcessor;
import app.ocrprocessing.OcrSettings;
import app.ocrprocessing.PdfRenderer;
import app.ocrprocessing.PdfRenderer.BitmapBinarizer;
import app.scan.DocumentStoreStrategy;
import app.scan.PageFileManager;
import app.scan.SdkFileLocator;
import dagger.internal.Preconditions;
import imagestore.ImageStorage;
import io.gallero.sap.SapManager;

/**
 * Makes the OcrDocumentProcessor through the module on every get().
 */
public final class StorageFactory implements javax.inject.Provider<OcrDocumentProcessor> {
  private final GalleroModule module;
  private final javax.inject.Provider<SapManager> sapManagerProvider;
  /**
   * When supplied by ScannerFactory, the PdfRenderer is built from its own PageFileManager,
   * ImageStorage and BitmapBinarizer providers. Unless those are scoped, this processor and its
   * renderer can be given different instances of them.
   */
  private final javax.inject.Provider<PdfRenderer> pdfRendererProvider;
  private final javax.inject.Provider<DocumentStoreStrategy> documentStoreStrategyProvider;
  private final javax.inject.Provider<PdfComposer> pdfComposerProvider;
  private final javax.inject.Provider<SdkFileLocator> sdkFileLocatorProvider;
  private final javax.inject.Provider<PageFileManager> pageFileManagerProvider;
  private final javax.inject.Provider<ImageStorage> imageStorageProvider;
  private final javax.inject.Provider<OcrSettings> ocrSettingsProvider;
  private final javax.inject.Provider<BitmapBinarizer> bitmapBinarizerProvider;

  public StorageFactory(GalleroModule module, javax.inject.Provider<SapManager> sapManagerProvider, javax.inject.Provider<PdfRenderer> pdfRendererProvider, javax.inject.Provider<DocumentStoreStrategy> documentStoreStrategyProvider, javax.inject.Provider<PdfComposer> pdfComposerProvider, javax.inject.Provider<SdkFileLocator> sdkFileLocatorProvider, javax.inject.Provider<PageFileManager> pageFileManagerProvider, javax.inject.Provider<ImageStorage> imageStorageProvider, javax.inject.Provider<OcrSettings> ocrSettingsProvider, javax.inject.Provider<BitmapBinarizer> bitmapBinarizerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.pdfRendererProvider = pdfRendererProvider;
    this.documentStoreStrategyProvider = documentStoreStrategyProvider;
    this.pdfComposerProvider = pdfComposerProvider;
    this.sdkFileLocatorProvider = sdkFileLocatorProvider;
    this.pageFileManagerProvider = pageFileManagerProvider;
    this.imageStorageProvider = imageStorageProvider;
    this.ocrSettingsProvider = ocrSettingsProvider;
    this.bitmapBinarizerProvider = bitmapBinarizerProvider;
  }

  public static StorageFactory create(GalleroModule module, javax.inject.Provider<SapManager> sapManagerProvider, javax.inject.Provider<PdfRenderer> pdfRendererProvider, javax.inject.Provider<DocumentStoreStrategy> documentStoreStrategyProvider, javax.inject.Provider<PdfComposer> pdfComposerProvider, javax.inject.Provider<SdkFileLocator> sdkFileLocatorProvider, javax.inject.Provider<PageFileManager> pageFileManagerProvider, javax.inject.Provider<ImageStorage> imageStorageProvider, javax.inject.Provider<OcrSettings> ocrSettingsProvider, javax.inject.Provider<BitmapBinarizer> bitmapBinarizerProvider) {
    return new StorageFactory(module, sapManagerProvider, pdfRendererProvider, documentStoreStrategyProvider, pdfComposerProvider, sdkFileLocatorProvider, pageFileManagerProvider, imageStorageProvider, ocrSettingsProvider, bitmapBinarizerProvider);
  }

  /**
   * Callers can use this static path directly. A null from the module becomes a
   * NullPointerException, so get() never returns null.
   */
  public static OcrDocumentProcessor provideOcrDocumentProcessor(GalleroModule module, SapManager sapManager, PdfRenderer pdfRenderer, DocumentStoreStrategy documentStoreStrategy, PdfComposer pdfComposer, SdkFileLocator sdkFileLocator, PageFileManager pageFileManager, ImageStorage imageStorage, OcrSettings ocrSettings, BitmapBinarizer bitmapBinarizer) {
    return Preconditions.checkNotNullFromProvides(module.provideOcrDocumentProcessor(sapManager, pdfRenderer, documentStoreStrategy, pdfComposer, sdkFileLocator, pageFileManager, imageStorage, ocrSettings, bitmapBinarizer));
  }

  @Override
  public OcrDocumentProcessor get() {
    // Providers are queried left to right in parameter order, SapManager first and BitmapBinarizer
    // last. An exception from one leaves the later ones uncalled and the module unreached.
    return provideOcrDocumentProcessor(module, sapManagerProvider.get(), pdfRendererProvider.get(), documentStoreStrategyProvider.get(), pdfComposerProvider.get(), sdkFileLocatorProvider.get(), pageFileManagerProvider.get(), imageStorageProvider.get(), ocrSettingsProvider.get(), bitmapBinarizerProvider.get());
  }
}
