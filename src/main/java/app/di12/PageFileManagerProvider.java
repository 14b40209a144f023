/*
 * Assembles a PageFileManager through the storage module's createStorageManager method from a
 * PageProcessor, a PageStorage and an ImageStorage. Each of the three comes from its own provider
 * whenever get() runs. Because the ImageStorage is fetched separately here, whether it is the same
 * instance other classes receive depends on the provider handed in.
 */
package app.di12;

import app.scan.PageFileManager;
import app.scan.PageProcessor;
import app.scan.PageStorage;
import dagger.internal.Preconditions;
import imagestore.ImageStorage;

/**
 * Makes the PageFileManager through the module on every get().
 */
public final class PageFileManagerProvider implements javax.inject.Provider<PageFileManager> {
  private final StorageModule module;
  private final javax.inject.Provider<PageProcessor> pageProcessorProvider;
  private final javax.inject.Provider<PageStorage> pageStorageProvider;
  private final javax.inject.Provider<ImageStorage> imageStorageProvider;

  public PageFileManagerProvider(StorageModule module, javax.inject.Provider<PageProcessor> pageProcessorProvider, javax.inject.Provider<PageStorage> pageStorageProvider, javax.inject.Provider<ImageStorage> imageStorageProvider) {
    this.module = module;
    this.pageProcessorProvider = pageProcessorProvider;
    this.pageStorageProvider = pageStorageProvider;
    this.imageStorageProvider = imageStorageProvider;
  }

  public static PageFileManagerProvider create(StorageModule module, javax.inject.Provider<PageProcessor> pageProcessorProvider, javax.inject.Provider<PageStorage> pageStorageProvider, javax.inject.Provider<ImageStorage> imageStorageProvider) {
    return new PageFileManagerProvider(module, pageProcessorProvider, pageStorageProvider, imageStorageProvider);
  }

  /**
   * A null result from createStorageManager is turned into a NullPointerException at this point.
   */
  public static PageFileManager providePageFileManager(StorageModule module, PageProcessor pageProcessor, PageStorage pageStorage, ImageStorage imageStorage) {
    return Preconditions.checkNotNullFromProvides(module.createStorageManager(pageProcessor, pageStorage, imageStorage));
  }

  @Override
  public PageFileManager get() {
    // Providers are called left to right: page processor, page storage, then image storage. An
    // exception from any of them stops the call before the module is reached.
    return providePageFileManager(module, pageProcessorProvider.get(), pageStorageProvider.get(), imageStorageProvider.get());
  }
}
