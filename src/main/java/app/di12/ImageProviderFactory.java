/*
 * Builds a CertificateRecognizer from the SapManager and a BlobManager via
 * provideDisabilityCertRecognizer; a null result raises NullPointerException.
 */
package app.di12;

import dagger.internal.Preconditions;

import app.blob.BlobManager;
import io.gallero.sap.SapManager;
import scanner.certificate.CertificateRecognizer;

public final class ImageProviderFactory {
  public static CertificateRecognizer create(GalleroModule module, SapManager sapManager,
      BlobManager provider) {
    return Preconditions.checkNotNullFromProvides(module.provideDisabilityCertRecognizer(sapManager, provider));
  }
}
