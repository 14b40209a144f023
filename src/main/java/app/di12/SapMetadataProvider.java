/*
 * Builds a KeyHolder from the SapManager and a BlobManager via provideLicensePlateScanner; a null
 * result raises NullPointerException.
 */
package app.di12;

import dagger.internal.Preconditions;

import app.blob.BlobManager;
import io.gallero.sap.SapManager;
import keys.KeyHolder;

public final class SapMetadataProvider {
  public static KeyHolder create(GalleroModule module, SapManager sapManager, BlobManager provider) {
    return Preconditions.checkNotNullFromProvides(module.provideLicensePlateScanner(sapManager, provider));
  }
}
