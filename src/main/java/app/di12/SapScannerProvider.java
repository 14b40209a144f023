/*
 * Builds a GenericTextRecognizer from the SapManager and a BlobManager via
 * provideTextLineRecognizer, raising NullPointerException when the module returns null.
 */
package app.di12;

import dagger.internal.Preconditions;

import app.blob.BlobManager;
import io.gallero.sap.SapManager;
import textrecognition.GenericTextRecognizer;

public final class SapScannerProvider {
  public static GenericTextRecognizer create(GalleroModule module, SapManager sapManager,
      BlobManager provider) {
    return Preconditions.checkNotNullFromProvides(module.provideTextLineRecognizer(sapManager, provider));
  }
}
