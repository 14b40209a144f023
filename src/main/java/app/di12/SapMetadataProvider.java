package app.di12;

import app.blob.BlobManager;
import io.gallero.sap.SapManager;
import keys.KeyHolder;

public final class SapMetadataProvider implements yg.a_2<KeyHolder> {
  /**
   * Takes the BlobManager alongside SapManager.
   */
  public static KeyHolder create(GalleroModule module, SapManager sapManager, BlobManager provider) {
    return nc.e_2.e(module.provideLicensePlateScanner(sapManager, provider));
  }
}
