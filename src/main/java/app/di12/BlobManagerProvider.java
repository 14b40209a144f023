/*
 * Produces a BlobManager on each get() call. It fetches an SdkFileLocator, an AssetManager and a
 * BlobCatalog from injected providers and passes them, in that order, to the module's
 * provideBlobManager method. The catalog comes from its own provider, so whether each manager gets
 * a fresh or a shared catalog depends on what is passed to the constructor.
 */
package app.di12;

import android.content.res.AssetManager;
import app.blob.BlobCatalog;
import app.blob.BlobManager;
import app.scan.SdkFileLocator;
import dagger.internal.Preconditions;

/**
 * Makes the BlobManager through the module on every get().
 */
public final class BlobManagerProvider implements javax.inject.Provider<BlobManager> {
  private final GalleroModule module;
  private final javax.inject.Provider<SdkFileLocator> sdkFileLocatorProvider;
  private final javax.inject.Provider<AssetManager> assetManagerProvider;
  private final javax.inject.Provider<BlobCatalog> blobCatalogProvider;

  public BlobManagerProvider(GalleroModule module, javax.inject.Provider<SdkFileLocator> sdkFileLocatorProvider, javax.inject.Provider<AssetManager> assetManagerProvider, javax.inject.Provider<BlobCatalog> blobCatalogProvider) {
    this.module = module;
    this.sdkFileLocatorProvider = sdkFileLocatorProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.blobCatalogProvider = blobCatalogProvider;
  }

  public static BlobManagerProvider create(GalleroModule module, javax.inject.Provider<SdkFileLocator> sdkFileLocatorProvider, javax.inject.Provider<AssetManager> assetManagerProvider, javax.inject.Provider<BlobCatalog> blobCatalogProvider) {
    return new BlobManagerProvider(module, sdkFileLocatorProvider, assetManagerProvider, blobCatalogProvider);
  }

  /**
   * Used by get() and by any caller that already holds the arguments. A null from the module fails
   * fast with a NullPointerException.
   */
  public static BlobManager provideBlobManager(GalleroModule module, SdkFileLocator sdkFileLocator, AssetManager assetManager, BlobCatalog blobCatalog) {
    return Preconditions.checkNotNullFromProvides(module.provideBlobManager(sdkFileLocator, assetManager, blobCatalog));
  }

  @Override
  public BlobManager get() {
    // Each dependency is requested anew on every call, and nothing is stored between calls.
    return provideBlobManager(module, sdkFileLocatorProvider.get(), assetManagerProvider.get(), blobCatalogProvider.get());
  }
}
