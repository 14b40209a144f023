/*
 * Builds a ComposerRouter from a PdfComposer and a SinglePageComposer through provideComposer. As
 * a provider, it keeps the module and the two composer providers and pulls a value from each on
 * every get(). The static provideComposer takes composers that are already built. A null result
 * from the module raises NullPointerException.
 */
package app.di12;

import dagger.internal.Preconditions;

import app.composer.ComposerRouter;
import app.composer.PdfComposer;
import app.composer.SinglePageComposer;

public final class ImageProcessorProvider implements javax.inject.Provider<ComposerRouter> {
  private final GalleroModule module;

  private final javax.inject.Provider<PdfComposer> pdfComposerProvider;

  private final javax.inject.Provider<SinglePageComposer> singlePageComposerProvider;

  public ImageProcessorProvider(GalleroModule module,
      javax.inject.Provider<PdfComposer> pdfComposerProvider,
      javax.inject.Provider<SinglePageComposer> singlePageComposerProvider) {
    this.module = module;
    this.pdfComposerProvider = pdfComposerProvider;
    this.singlePageComposerProvider = singlePageComposerProvider;
  }

  public static ImageProcessorProvider create(GalleroModule module,
      javax.inject.Provider<PdfComposer> pdfComposerProvider,
      javax.inject.Provider<SinglePageComposer> singlePageComposerProvider) {
    return new ImageProcessorProvider(module, pdfComposerProvider, singlePageComposerProvider);
  }

  public static ComposerRouter provideComposer(GalleroModule module, PdfComposer pdfRepository,
      SinglePageComposer jpegComposer) {
    return Preconditions.checkNotNullFromProvides(module.provideComposer(pdfRepository, jpegComposer));
  }

  /**
   * Java evaluates the arguments left to right, so pdfComposerProvider is asked first, and a
   * failure there stops the single-page composer from being requested.
   */
  @Override
  public ComposerRouter get() {
    // Both composer providers are resolved on every call. Neither field provider in AppComponent2
    // is wrapped in DoubleCheck.provider.
    return provideComposer(module, pdfComposerProvider.get(), singlePageComposerProvider.get());
  }
}
