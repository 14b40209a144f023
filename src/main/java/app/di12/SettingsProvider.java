package app.di12;

import app.scan.DocumentImageProcessor;
import app.scan.PageProcessor;

public final class SettingsProvider implements yg.a_2<DocumentImageProcessor> {
  /**
   * Wraps the given PageProcessor.
   */
  public static DocumentImageProcessor create(GalleroModule module, PageProcessor storageManager) {
    return nc.e_2.e(module.providePageStorageFacade(storageManager));
  }
}
