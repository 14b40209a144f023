package app.di12;

import app.core.Document;
import app.scan.DocumentStoreStrategy;
import document.processing.ObjectProcessor;

public final class StorageProvider implements yg.a_2<ObjectProcessor<Document>> {
  /**
   * Only the settings manager is needed.
   */
  public static ObjectProcessor<Document> create(GalleroModule module,
      DocumentStoreStrategy settingsManager) {
    return nc.e_2.e(module.provideDocumentProcessorMonitor(settingsManager));
  }
}
