/*
 * Creates a BitmapBinarizerProvider through its constructor, passing it an ImageFilterProcessor
 * pulled from the held provider on each get().
 */
package app.di12;

import app.binarizer.BitmapBinarizerProvider;
import document.ImageFilterProcessor;

/**
 * Makes the BitmapBinarizerProvider through its constructor on every get().
 */
public final class OcrFactory implements javax.inject.Provider<BitmapBinarizerProvider> {
  private final javax.inject.Provider<ImageFilterProcessor> imageFilterProcessorProvider;

  public OcrFactory(javax.inject.Provider<ImageFilterProcessor> imageFilterProcessorProvider) {
    this.imageFilterProcessorProvider = imageFilterProcessorProvider;
  }

  public static OcrFactory create(javax.inject.Provider<ImageFilterProcessor> imageFilterProcessorProvider) {
    return new OcrFactory(imageFilterProcessorProvider);
  }

  /**
   * This is a direct constructor call, so no null check is made on the argument or the result.
   */
  public static BitmapBinarizerProvider newInstance(ImageFilterProcessor imageFilterProcessor) {
    return new BitmapBinarizerProvider(imageFilterProcessor);
  }

  @Override
  public BitmapBinarizerProvider get() {
    // The filter processor is requested again on each call, and a new BitmapBinarizerProvider is
    // constructed every time.
    return newInstance(imageFilterProcessorProvider.get());
  }
}
