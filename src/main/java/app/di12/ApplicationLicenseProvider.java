package app.di12;

import android.app.Application;

import app.scan.NfcScanResultsStorage;

public final class ApplicationLicenseProvider implements yg.a_2<NfcScanResultsStorage> {
  /**
   * Only the Application is needed.
   */
  public static NfcScanResultsStorage create(GalleroModule module, Application app) {
    return nc.e_2.e(module.provideAppStorage(app));
  }
}
