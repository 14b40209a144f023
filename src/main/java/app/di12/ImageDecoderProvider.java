package app.di12;

import app.blob.BlobManager;
import app.payform.PayformRecognizer;
import dagger.internal.Preconditions;
import io.gallero.sap.SapManager;

/**
 * Asks the module on each call; the graph calls it from its getter.
 */
public final class ImageDecoderProvider {
  public static PayformRecognizer create(GalleroModule module, SapManager sapManager, BlobManager blobManager) {
    return Preconditions.checkNotNullFromProvides(module.providePayformRecognizer(sapManager, blobManager));
  }
}
