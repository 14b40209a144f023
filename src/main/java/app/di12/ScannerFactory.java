/*
 * Supplies a PdfRenderer built by the module's providePdfRenderer method from six inputs: a
 * DocumentStoreStrategy, an SdkFileLocator, a PageFileManager, a BitmapBinarizer, an ImageStorage
 * and a ComposerCache. The BitmapBinarizer here is the type nested in PdfRenderer and is imported
 * from it directly. Each get() resolves all six providers and asks the module again, and nothing
 * is kept between calls.
 */
package app.di12;

import app.composer.ComposerCache;
import app.ocrprocessing.PdfRenderer;
import app.ocrprocessing.PdfRenderer.BitmapBinarizer;
import app.scan.DocumentStoreStrategy;
import app.scan.PageFileManager;
import app.scan.SdkFileLocator;
import dagger.internal.Preconditions;
import imagestore.ImageStorage;

/**
 * Makes the PdfRenderer through the module on every get().
 */
public final class ScannerFactory implements javax.inject.Provider<PdfRenderer> {
  private final GalleroModule module;
  private final javax.inject.Provider<DocumentStoreStrategy> documentStoreStrategyProvider;
  private final javax.inject.Provider<SdkFileLocator> sdkFileLocatorProvider;
  private final javax.inject.Provider<PageFileManager> pageFileManagerProvider;
  /**
   * Yields the PdfRenderer.BitmapBinarizer. TextOptionsProvider in this package is one Provider of
   * that type, and it builds its value from a BitmapBinarizerProvider.
   */
  private final javax.inject.Provider<BitmapBinarizer> bitmapBinarizerProvider;
  private final javax.inject.Provider<ImageStorage> imageStorageProvider;
  private final javax.inject.Provider<ComposerCache> composerCacheProvider;

  public ScannerFactory(GalleroModule module, javax.inject.Provider<DocumentStoreStrategy> documentStoreStrategyProvider, javax.inject.Provider<SdkFileLocator> sdkFileLocatorProvider, javax.inject.Provider<PageFileManager> pageFileManagerProvider, javax.inject.Provider<BitmapBinarizer> bitmapBinarizerProvider, javax.inject.Provider<ImageStorage> imageStorageProvider, javax.inject.Provider<ComposerCache> composerCacheProvider) {
    this.module = module;
    this.documentStoreStrategyProvider = documentStoreStrategyProvider;
    this.sdkFileLocatorProvider = sdkFileLocatorProvider;
    this.pageFileManagerProvider = pageFileManagerProvider;
    this.bitmapBinarizerProvider = bitmapBinarizerProvider;
    this.imageStorageProvider = imageStorageProvider;
    this.composerCacheProvider = composerCacheProvider;
  }

  public static ScannerFactory create(GalleroModule module, javax.inject.Provider<DocumentStoreStrategy> documentStoreStrategyProvider, javax.inject.Provider<SdkFileLocator> sdkFileLocatorProvider, javax.inject.Provider<PageFileManager> pageFileManagerProvider, javax.inject.Provider<BitmapBinarizer> bitmapBinarizerProvider, javax.inject.Provider<ImageStorage> imageStorageProvider, javax.inject.Provider<ComposerCache> composerCacheProvider) {
    return new ScannerFactory(module, documentStoreStrategyProvider, sdkFileLocatorProvider, pageFileManagerProvider, bitmapBinarizerProvider, imageStorageProvider, composerCacheProvider);
  }

  /**
   * Callers with resolved inputs can use this static path. A null from providePdfRenderer becomes
   * a NullPointerException, so a PdfRenderer handed out is never null.
   */
  public static PdfRenderer providePdfRenderer(GalleroModule module, DocumentStoreStrategy documentStoreStrategy, SdkFileLocator sdkFileLocator, PageFileManager pageFileManager, BitmapBinarizer bitmapBinarizer, ImageStorage imageStorage, ComposerCache composerCache) {
    return Preconditions.checkNotNullFromProvides(module.providePdfRenderer(documentStoreStrategy, sdkFileLocator, pageFileManager, bitmapBinarizer, imageStorage, composerCache));
  }

  @Override
  public PdfRenderer get() {
    // The six providers run left to right in parameter order. A provider that constructs on
    // demand, such as one built on BitmapBinarizerProvider, repeats that work on every call.
    return providePdfRenderer(module, documentStoreStrategyProvider.get(), sdkFileLocatorProvider.get(), pageFileManagerProvider.get(), bitmapBinarizerProvider.get(), imageStorageProvider.get(), composerCacheProvider.get());
  }
}
