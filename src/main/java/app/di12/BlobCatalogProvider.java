/*
 * Builds a BlobCatalog each time get() is called. It resolves an SdkFileLocator, an
 * OcrBlobsLocation and an AssetManager from its three providers and hands them to the module's
 * provideBlobFactory method. Nothing is cached here, so whether callers share one catalog depends
 * on the providers and scoping given to the constructor.
 */
package app.di12;

import android.content.res.AssetManager;
import app.blob.BlobCatalog;
import app.ocr.OcrBlobsLocation;
import app.scan.SdkFileLocator;
import dagger.internal.Preconditions;

/**
 * Makes the BlobCatalog through the module on every get().
 */
public final class BlobCatalogProvider implements javax.inject.Provider<BlobCatalog> {
  private final GalleroModule module;
  private final javax.inject.Provider<SdkFileLocator> sdkFileLocatorProvider;
  private final javax.inject.Provider<OcrBlobsLocation> ocrBlobsLocationProvider;
  private final javax.inject.Provider<AssetManager> assetManagerProvider;

  public BlobCatalogProvider(GalleroModule module, javax.inject.Provider<SdkFileLocator> sdkFileLocatorProvider, javax.inject.Provider<OcrBlobsLocation> ocrBlobsLocationProvider, javax.inject.Provider<AssetManager> assetManagerProvider) {
    this.module = module;
    this.sdkFileLocatorProvider = sdkFileLocatorProvider;
    this.ocrBlobsLocationProvider = ocrBlobsLocationProvider;
    this.assetManagerProvider = assetManagerProvider;
  }

  public static BlobCatalogProvider create(GalleroModule module, javax.inject.Provider<SdkFileLocator> sdkFileLocatorProvider, javax.inject.Provider<OcrBlobsLocation> ocrBlobsLocationProvider, javax.inject.Provider<AssetManager> assetManagerProvider) {
    return new BlobCatalogProvider(module, sdkFileLocatorProvider, ocrBlobsLocationProvider, assetManagerProvider);
  }

  /**
   * Callers can also use this directly with ready values. A null result from the module is
   * rejected with a NullPointerException instead of being returned.
   */
  public static BlobCatalog provideBlobCatalog(GalleroModule module, SdkFileLocator sdkFileLocator, OcrBlobsLocation ocrBlobsLocation, AssetManager assetManager) {
    return Preconditions.checkNotNullFromProvides(module.provideBlobFactory(sdkFileLocator, ocrBlobsLocation, assetManager));
  }

  @Override
  public BlobCatalog get() {
    // Java evaluates these arguments left to right, so the locator provider is queried before the
    // blobs location and the asset manager.
    return provideBlobCatalog(module, sdkFileLocatorProvider.get(), ocrBlobsLocationProvider.get(), assetManagerProvider.get());
  }
}
