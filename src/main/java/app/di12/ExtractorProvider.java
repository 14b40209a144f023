/*
 * Builds a PageImageProcessor from a PageFileManager, a PelleVio and an ImageFilterProcessor
 * through providePageImageProcessor, keeping no state, and raises NullPointerException on a null
 * result.
 */
package app.di12;

import dagger.internal.Preconditions;

import app.scan.PageFileManager;
import document.ImageFilterProcessor;
import document.processing.PageImageProcessor;
import io.gallero.sdk.core.pellevio.PelleVio;

public final class ExtractorProvider {
  public static PageImageProcessor create(GalleroModule module,
      PageFileManager documentStorageManager, PelleVio detector,
      ImageFilterProcessor detectorCache) {
    return Preconditions.checkNotNullFromProvides(module.providePageImageProcessor(documentStorageManager, detector, detectorCache));
  }
}
