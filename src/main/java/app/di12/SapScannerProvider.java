package app.di12;

import app.blob.BlobManager;
import io.gallero.sap.SapManager;
import textrecognition.GenericTextRecognizer;

public final class SapScannerProvider implements yg.a_2<GenericTextRecognizer> {
  /**
   * Takes the BlobManager alongside SapManager.
   */
  public static GenericTextRecognizer create(GalleroModule module, SapManager sapManager,
      BlobManager provider) {
    return nc.e_2.e(module.provideTextLineRecognizer(sapManager, provider));
  }
}
