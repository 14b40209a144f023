package app.di12;

import barcode.FrameDetector;
import dagger.internal.Preconditions;
import io.gallero.sap.SapManager;

/**
 * Asks the module on each call; the graph calls it from its getter.
 */
public final class FrameDetectorProvider {
  public static FrameDetector create(GalleroModule module, SapManager sapManager) {
    return Preconditions.checkNotNullFromProvides(module.provideBarcodeScanner(sapManager));
  }
}
