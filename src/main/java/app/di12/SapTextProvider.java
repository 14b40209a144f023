/*
 * Builds a HealthInsuranceCardScanner from the SapManager and a BlobManager via
 * provideEhicRecognizer, raising NullPointerException when the module returns null.
 */
package app.di12;

import dagger.internal.Preconditions;

import app.blob.BlobManager;
import healthcard.HealthInsuranceCardScanner;
import io.gallero.sap.SapManager;

public final class SapTextProvider {
  public static HealthInsuranceCardScanner create(GalleroModule module, SapManager sapManager,
      BlobManager provider) {
    return Preconditions.checkNotNullFromProvides(module.provideEhicRecognizer(sapManager, provider));
  }
}
