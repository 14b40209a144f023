package app.di12;

import app.composer.ComposerRouter;
import app.composer.PdfComposer;
import app.composer.SinglePageComposer;

/**
 * Combines the PDF and single-page composers into one ComposerRouter.
 */
public final class ImageProcessorProvider implements yg.a_2<ComposerRouter> {
  private final GalleroModule module;

  private final yg.a_2<PdfComposer> pdfComposerProvider;

  private final yg.a_2<SinglePageComposer> singlePageComposerProvider;

  public ImageProcessorProvider(GalleroModule module,
      yg.a_2<PdfComposer> pdfComposerProvider,
      yg.a_2<SinglePageComposer> singlePageComposerProvider) {
    this.module = module;
    this.pdfComposerProvider = pdfComposerProvider;
    this.singlePageComposerProvider = singlePageComposerProvider;
  }

  public static ImageProcessorProvider create(GalleroModule module,
      yg.a_2<PdfComposer> pdfComposerProvider,
      yg.a_2<SinglePageComposer> singlePageComposerProvider) {
    return new ImageProcessorProvider(module, pdfComposerProvider, singlePageComposerProvider);
  }

  /**
   * Argument order follows module.provideComposer: PDF composer first, then single-page composer.
   */
  public static ComposerRouter provideComposer(GalleroModule module, PdfComposer pdfRepository,
      SinglePageComposer jpegComposer) {
    return nc.e_2.e(module.provideComposer(pdfRepository, jpegComposer));
  }

  @Override
  public ComposerRouter get() {
    // Both composer providers are resolved on every call. Neither field provider in AppComponent2
    // is wrapped in nc.c_2.b.
    return provideComposer(module, pdfComposerProvider.get(), singlePageComposerProvider.get());
  }
}
