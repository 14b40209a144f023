package app.di12;

import app.blob.BlobManager;
import io.gallero.sap.SapManager;
import fentenor.MrzRecognizer;

public final class OcrProvider implements yg.a_2<MrzRecognizer> {
  /**
   * Takes SapManager and BlobManager.
   */
  public static MrzRecognizer create(GalleroModule module, SapManager sapManager,
      BlobManager provider) {
    return nc.e_2.e(module.provideMrzRecognizer(sapManager, provider));
  }
}
