package app.di12;

import app.blob.BlobManager;
import io.gallero.sap.SapManager;
import scanner.certificate.CertificateRecognizer;

public final class ImageProviderFactory implements yg.a_2<CertificateRecognizer> {
  /**
   * Takes a BlobManager that AppComponent2 rebuilds through getFileSystem() on each request.
   */
  public static CertificateRecognizer create(GalleroModule module, SapManager sapManager,
      BlobManager provider) {
    return nc.e_2.e(module.provideDisabilityCertRecognizer(sapManager, provider));
  }
}
