package app.di12;

import app.blob.BlobManager;
import healthcard.HealthInsuranceCardScanner;
import io.gallero.sap.SapManager;

public final class SapTextProvider implements yg.a_2<HealthInsuranceCardScanner> {
  /**
   * Takes the BlobManager alongside SapManager.
   */
  public static HealthInsuranceCardScanner create(GalleroModule module, SapManager sapManager,
      BlobManager provider) {
    return nc.e_2.e(module.provideEhicRecognizer(sapManager, provider));
  }
}
