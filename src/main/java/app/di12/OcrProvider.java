/*
 * Builds an MrzRecognizer from the SapManager and a BlobManager through provideMrzRecognizer; a
 * null result raises NullPointerException.
 */
package app.di12;

import dagger.internal.Preconditions;

import app.blob.BlobManager;
import io.gallero.sap.SapManager;
import fentenor.MrzRecognizer;

public final class OcrProvider {
  public static MrzRecognizer create(GalleroModule module, SapManager sapManager,
      BlobManager provider) {
    return Preconditions.checkNotNullFromProvides(module.provideMrzRecognizer(sapManager, provider));
  }
}
