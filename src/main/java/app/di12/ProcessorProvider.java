/*
 * Builds a SinglePageComposer from a DocumentStoreStrategy and a PageFileManager through
 * provideJpegComposer. As a provider, it keeps both input providers and resolves them on every
 * get(). The static method serves callers that already hold the values. A null from the module
 * raises NullPointerException.
 */
package app.di12;

import dagger.internal.Preconditions;

import app.composer.SinglePageComposer;
import app.scan.DocumentStoreStrategy;
import app.scan.PageFileManager;

public final class ProcessorProvider implements javax.inject.Provider<SinglePageComposer> {
  private final GalleroModule module;

  private final javax.inject.Provider<DocumentStoreStrategy> settingsManagerProvider;

  private final javax.inject.Provider<PageFileManager> licenseProvider;

  public ProcessorProvider(GalleroModule module,
      javax.inject.Provider<DocumentStoreStrategy> settingsManagerProvider,
      javax.inject.Provider<PageFileManager> licenseProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.licenseProvider = licenseProvider;
  }

  public static ProcessorProvider create(GalleroModule module,
      javax.inject.Provider<DocumentStoreStrategy> settingsManagerProvider,
      javax.inject.Provider<PageFileManager> licenseProvider) {
    return new ProcessorProvider(module, settingsManagerProvider, licenseProvider);
  }

  public static SinglePageComposer provideJpegComposer(GalleroModule module,
      DocumentStoreStrategy settingsManager, PageFileManager documentStorageManager) {
    return Preconditions.checkNotNullFromProvides(module.provideJpegComposer(settingsManager, documentStorageManager));
  }

  @Override
  public SinglePageComposer get() {
    // In AppComponent2 the strategy provider is not memoized while the PageFileManager provider
    // is, so each get() runs provideDocumentStoreStrategy again but reuses one PageFileManager.
    return provideJpegComposer(module, settingsManagerProvider.get(), licenseProvider.get());
  }
}
