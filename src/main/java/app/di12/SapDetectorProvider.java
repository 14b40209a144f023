/*
 * Builds a DocumentScanner from the SapManager and a BlobManager via provideIdCardScanner, raising
 * NullPointerException if the module returns null.
 */
package app.di12;

import dagger.internal.Preconditions;

import app.blob.BlobManager;
import io.gallero.sap.SapManager;
import scan.document.DocumentScanner;

public final class SapDetectorProvider {
  public static DocumentScanner create(GalleroModule module, SapManager sapManager,
      BlobManager provider) {
    return Preconditions.checkNotNullFromProvides(module.provideIdCardScanner(sapManager, provider));
  }
}
