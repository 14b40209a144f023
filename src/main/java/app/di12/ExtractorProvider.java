package app.di12;

import app.scan.PageFileManager;
import document.ImageFilterProcessor;
import document.processing.PageImageProcessor;
import io.gallero.sdk.core.pellevio.PelleVio;

public final class ExtractorProvider implements yg.a_2<PageImageProcessor> {
  /**
   * Every argument must already be resolved. AppComponent2 takes the detector straight from the
   * module.
   */
  public static PageImageProcessor create(GalleroModule module,
      PageFileManager documentStorageManager, PelleVio detector,
      ImageFilterProcessor detectorCache) {
    return nc.e_2.e(module.providePageImageProcessor(documentStorageManager, detector, detectorCache));
  }
}
