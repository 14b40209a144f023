/*
 * Builds a DocumentStorage from a DocumentStoreStrategy and a PageProcessor via provideCleaner,
 * raising NullPointerException on a null result.
 */
package app.di12;

import dagger.internal.Preconditions;

import app.scan.DocumentStoreStrategy;
import app.scan.PageProcessor;
import app.storage.DocumentStorage;

public final class LicenseProvider {
  public static DocumentStorage create(GalleroModule module,
      DocumentStoreStrategy settingsManager, PageProcessor pageStorageManager) {
    return Preconditions.checkNotNullFromProvides(module.provideCleaner(settingsManager, pageStorageManager));
  }
}
