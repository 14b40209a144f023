package app.di12;

import app.blob.BlobManager;
import io.gallero.sap.SapManager;
import scan.document.DocumentScanner;

public final class SapDetectorProvider implements yg.a_2<DocumentScanner> {
  /**
   * Takes the BlobManager alongside SapManager.
   */
  public static DocumentScanner create(GalleroModule module, SapManager sapManager,
      BlobManager provider) {
    return nc.e_2.e(module.provideIdCardScanner(sapManager, provider));
  }
}
