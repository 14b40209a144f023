/*
 * Builds an ObjectProcessor<Document> from a DocumentStoreStrategy via
 * provideDocumentProcessorMonitor; a null result from the module raises NullPointerException.
 */
package app.di12;

import dagger.internal.Preconditions;

import app.core.Document;
import app.scan.DocumentStoreStrategy;
import document.processing.ObjectProcessor;

public final class StorageProvider {
  public static ObjectProcessor<Document> create(GalleroModule module,
      DocumentStoreStrategy settingsManager) {
    return Preconditions.checkNotNullFromProvides(module.provideDocumentProcessorMonitor(settingsManager));
  }
}
