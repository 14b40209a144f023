/*
 * Gets an ImageStorage from the storage module's createFileIOProcessor method on each get(); it
 * needs no other dependencies.
 */
package app.di12;

import dagger.internal.Preconditions;
import imagestore.ImageStorage;

/**
 * Makes the ImageStorage through the module on every get().
 */
public final class ImageStorageProvider implements javax.inject.Provider<ImageStorage> {
  private final StorageModule module;

  public ImageStorageProvider(StorageModule module) {
    this.module = module;
  }

  public static ImageStorageProvider create(StorageModule module) {
    return new ImageStorageProvider(module);
  }

  /**
   * A null from createFileIOProcessor raises a NullPointerException instead of being returned.
   */
  public static ImageStorage provideImageStorage(StorageModule module) {
    return Preconditions.checkNotNullFromProvides(module.createFileIOProcessor());
  }

  @Override
  public ImageStorage get() {
    return provideImageStorage(module);
  }
}
