/*
 * Passes a BlobManager to provideImageProcessor and rejects a null result with
 * NullPointerException.
 */
package app.di12;

import dagger.internal.Preconditions;

import app.blob.BlobManager;
import document.ImageFilterProcessor;

/**
 * Builds the ImageFilterProcessor from a BlobManager. AppComponent2 wraps it in DoubleCheck.provider.
 */
public final class ScanSessionProvider implements javax.inject.Provider<ImageFilterProcessor> {
  private final GalleroModule module;

  private final javax.inject.Provider<BlobManager> blobManagerProvider;

  public ScanSessionProvider(GalleroModule module, javax.inject.Provider<BlobManager> blobManagerProvider) {
    this.module = module;
    this.blobManagerProvider = blobManagerProvider;
  }

  public static ScanSessionProvider create(GalleroModule module,
      javax.inject.Provider<BlobManager> blobManagerProvider) {
    return new ScanSessionProvider(module, blobManagerProvider);
  }

  public static ImageFilterProcessor provideImageFilterProcessor(GalleroModule module,
      BlobManager fileManager) {
    return Preconditions.checkNotNullFromProvides(module.provideImageProcessor(fileManager));
  }

  @Override
  public ImageFilterProcessor get() {
    // Each get() pulls a BlobManager first. In AppComponent2 that provider and its inputs are
    // unmemoized, so the DoubleCheck wrapper is what limits this chain to a single run.
    return provideImageFilterProcessor(module, blobManagerProvider.get());
  }
}
