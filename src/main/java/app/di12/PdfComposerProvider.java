/*
 * Produces a PdfComposer by calling the module's provideSimpleComposer method with a
 * DocumentStoreStrategy, a PageFileManager, a ComposerCache and an ImageStorage. Every get() asks
 * all four providers anew and calls the module again. Repeated calls therefore return whatever the
 * module gives each time, not a value cached here.
 */
package app.di12;

import app.composer.ComposerCache;
import app.composer.PdfComposer;
import app.scan.DocumentStoreStrategy;
import app.scan.PageFileManager;
import dagger.internal.Preconditions;
import imagestore.ImageStorage;

/**
 * Makes the PdfComposer through the module on every get().
 */
public final class PdfComposerProvider implements javax.inject.Provider<PdfComposer> {
  private final GalleroModule module;
  private final javax.inject.Provider<DocumentStoreStrategy> documentStoreStrategyProvider;
  private final javax.inject.Provider<PageFileManager> pageFileManagerProvider;
  /**
   * Supplies the ComposerCache. ScannerFactory takes the same type, so whether the two share one
   * cache depends on passing the same provider to both.
   */
  private final javax.inject.Provider<ComposerCache> composerCacheProvider;
  private final javax.inject.Provider<ImageStorage> imageStorageProvider;

  public PdfComposerProvider(GalleroModule module, javax.inject.Provider<DocumentStoreStrategy> documentStoreStrategyProvider, javax.inject.Provider<PageFileManager> pageFileManagerProvider, javax.inject.Provider<ComposerCache> composerCacheProvider, javax.inject.Provider<ImageStorage> imageStorageProvider) {
    this.module = module;
    this.documentStoreStrategyProvider = documentStoreStrategyProvider;
    this.pageFileManagerProvider = pageFileManagerProvider;
    this.composerCacheProvider = composerCacheProvider;
    this.imageStorageProvider = imageStorageProvider;
  }

  public static PdfComposerProvider create(GalleroModule module, javax.inject.Provider<DocumentStoreStrategy> documentStoreStrategyProvider, javax.inject.Provider<PageFileManager> pageFileManagerProvider, javax.inject.Provider<ComposerCache> composerCacheProvider, javax.inject.Provider<ImageStorage> imageStorageProvider) {
    return new PdfComposerProvider(module, documentStoreStrategyProvider, pageFileManagerProvider, composerCacheProvider, imageStorageProvider);
  }

  /**
   * Callers can use this static entry directly with resolved values. The module's result is
   * checked, and a null raises a NullPointerException.
   */
  public static PdfComposer providePdfComposer(GalleroModule module, DocumentStoreStrategy documentStoreStrategy, PageFileManager pageFileManager, ComposerCache composerCache, ImageStorage imageStorage) {
    return Preconditions.checkNotNullFromProvides(module.provideSimpleComposer(documentStoreStrategy, pageFileManager, composerCache, imageStorage));
  }

  @Override
  public PdfComposer get() {
    // Arguments are evaluated left to right, so the store strategy is resolved first and image
    // storage last. If one provider throws, the later ones are not called.
    return providePdfComposer(module, documentStoreStrategyProvider.get(), pageFileManagerProvider.get(), composerCacheProvider.get(), imageStorageProvider.get());
  }
}
