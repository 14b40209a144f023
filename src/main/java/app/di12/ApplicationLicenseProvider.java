/*
 * Passes the Application to provideApplicationStorage, raising NullPointerException if the module
 * returns null.
 */
package app.di12;

import dagger.internal.Preconditions;

import android.app.Application;

import app.scan.NfcScanResultsStorage;

public final class ApplicationLicenseProvider {
  public static NfcScanResultsStorage create(GalleroModule module, Application app) {
    return Preconditions.checkNotNullFromProvides(module.provideApplicationStorage(app));
  }
}
