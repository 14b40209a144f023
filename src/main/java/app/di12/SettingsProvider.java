/*
 * Builds a DocumentImageProcessor from a PageProcessor via providePageStorageFacade, raising
 * NullPointerException on a null result.
 */
package app.di12;

import dagger.internal.Preconditions;

import app.scan.DocumentImageProcessor;
import app.scan.PageProcessor;

public final class SettingsProvider {
  public static DocumentImageProcessor create(GalleroModule module, PageProcessor storageManager) {
    return Preconditions.checkNotNullFromProvides(module.providePageStorageFacade(storageManager));
  }
}
