/*
 * Supplies a PdfRenderer.BitmapBinarizer by taking a BitmapBinarizerProvider object from its
 * provider and handing it to the module's provideBitmapBinarizer method on each get().
 */
package app.di12;

import app.binarizer.BitmapBinarizerProvider;
import app.ocrprocessing.PdfRenderer.BitmapBinarizer;
import dagger.internal.Preconditions;

/**
 * Makes the BitmapBinarizer through the module on every get().
 */
public final class TextOptionsProvider implements javax.inject.Provider<BitmapBinarizer> {
  private final GalleroModule module;
  /**
   * A javax.inject.Provider whose values are themselves BitmapBinarizerProvider objects, such as
   * those OcrFactory constructs.
   */
  private final javax.inject.Provider<BitmapBinarizerProvider> bitmapBinarizerProviderProvider;

  public TextOptionsProvider(GalleroModule module, javax.inject.Provider<BitmapBinarizerProvider> bitmapBinarizerProviderProvider) {
    this.module = module;
    this.bitmapBinarizerProviderProvider = bitmapBinarizerProviderProvider;
  }

  public static TextOptionsProvider create(GalleroModule module, javax.inject.Provider<BitmapBinarizerProvider> bitmapBinarizerProviderProvider) {
    return new TextOptionsProvider(module, bitmapBinarizerProviderProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null.
   */
  public static BitmapBinarizer provideBitmapBinarizer(GalleroModule module, BitmapBinarizerProvider bitmapBinarizerProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideBitmapBinarizer(bitmapBinarizerProvider));
  }

  @Override
  public BitmapBinarizer get() {
    // A BitmapBinarizerProvider is requested from the provider before every module call.
    return provideBitmapBinarizer(module, bitmapBinarizerProviderProvider.get());
  }
}
