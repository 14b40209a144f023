package app.di12;

import app.blob.BlobManager;
import document.ImageFilterProcessor;

/**
 * Builds the ImageFilterProcessor from a BlobManager. AppComponent2 wraps it in nc.c_2.b.
 */
public final class ScanSessionProvider implements yg.a_2<ImageFilterProcessor> {
  private final GalleroModule module;

  private final yg.a_2<BlobManager> blobManagerProvider;

  public ScanSessionProvider(GalleroModule module, yg.a_2<BlobManager> blobManagerProvider) {
    this.module = module;
    this.blobManagerProvider = blobManagerProvider;
  }

  public static ScanSessionProvider create(GalleroModule module,
      yg.a_2<BlobManager> blobManagerProvider) {
    return new ScanSessionProvider(module, blobManagerProvider);
  }

  public static ImageFilterProcessor provideImageFilterProcessor(GalleroModule module,
      BlobManager fileManager) {
    return nc.e_2.e(module.provideImageProcessor(fileManager));
  }

  @Override
  public ImageFilterProcessor get() {
    // Resolves the BlobManager provider on every call, which in turn resolves the catalog chain
    // below it.
    return provideImageFilterProcessor(module, blobManagerProvider.get());
  }
}
