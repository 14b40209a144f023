package app.di12;

import app.scan.DocumentStoreStrategy;
import app.scan.PageProcessor;
import app.storage.DocumentStorage;

public final class LicenseProvider implements yg.a_2<DocumentStorage> {
  /**
   * Takes a PageProcessor, not the PageFileManager that licenseProvider holds.
   */
  public static DocumentStorage create(GalleroModule module,
      DocumentStoreStrategy settingsManager, PageProcessor pageStorageManager) {
    return nc.e_2.e(module.provideCleaner(settingsManager, pageStorageManager));
  }
}
