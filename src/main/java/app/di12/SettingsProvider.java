package app.di12;

import dagger.internal.Preconditions;

import app.scan.DocumentImageProcessor;
import app.scan.PageProcessor;

public final class SettingsProvider implements javax.inject.Provider<DocumentImageProcessor> {
  /**
   * Wraps the given PageProcessor.
   */
  public static DocumentImageProcessor create(GalleroModule module, PageProcessor storageManager) {
    return Preconditions.checkNotNullFromProvides(module.providePageStorageFacade(storageManager));
  }
}
