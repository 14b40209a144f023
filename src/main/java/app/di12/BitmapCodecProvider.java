/*
 * Supplies a BitmapCodec on each get() call. It pulls an ImageStorage from the held provider and
 * passes it to the storage module's wrapFileIOProcessor method, and it caches nothing.
 */
package app.di12;

import dagger.internal.Preconditions;
import imagestore.BitmapCodec;
import imagestore.ImageStorage;

/**
 * Makes the BitmapCodec through the module on every get().
 */
public final class BitmapCodecProvider implements javax.inject.Provider<BitmapCodec> {
  private final StorageModule module;
  private final javax.inject.Provider<ImageStorage> imageStorageProvider;

  public BitmapCodecProvider(StorageModule module, javax.inject.Provider<ImageStorage> imageStorageProvider) {
    this.module = module;
    this.imageStorageProvider = imageStorageProvider;
  }

  public static BitmapCodecProvider create(StorageModule module, javax.inject.Provider<ImageStorage> imageStorageProvider) {
    return new BitmapCodecProvider(module, imageStorageProvider);
  }

  /**
   * Callers that already hold an ImageStorage can use this static path without an instance. A null
   * from the module throws a NullPointerException instead of being returned.
   */
  public static BitmapCodec provideBitmapCodec(StorageModule module, ImageStorage imageStorage) {
    return Preconditions.checkNotNullFromProvides(module.wrapFileIOProcessor(imageStorage));
  }

  @Override
  public BitmapCodec get() {
    return provideBitmapCodec(module, imageStorageProvider.get());
  }
}
