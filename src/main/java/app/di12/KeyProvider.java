/*
 * Supplies OcrSettings by calling the module's provideOcrSettings method on every get(), with no
 * inputs of its own.
 */
package app.di12;

import app.ocrprocessing.OcrSettings;
import dagger.internal.Preconditions;

/**
 * Makes the OcrSettings through the module on every get().
 */
public final class KeyProvider implements javax.inject.Provider<OcrSettings> {
  private final GalleroModule module;

  public KeyProvider(GalleroModule module) {
    this.module = module;
  }

  public static KeyProvider create(GalleroModule module) {
    return new KeyProvider(module);
  }

  /**
   * Fails with a NullPointerException when the module yields null settings.
   */
  public static OcrSettings provideOcrSettings(GalleroModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideOcrSettings());
  }

  @Override
  public OcrSettings get() {
    return provideOcrSettings(module);
  }
}
