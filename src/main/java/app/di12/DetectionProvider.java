/*
 * Passes the SapManager, store strategy, composer provider and Document processor straight to
 * provideDocumentProcessor. Nothing is kept, so each call asks the module again, and a null raises
 * NullPointerException.
 */
package app.di12;

import dagger.internal.Preconditions;

import app.composer.ComposerProvider;
import app.core.Document;
import app.scan.DocumentStoreStrategy;
import document.processing.DocumentProcessing;
import document.processing.ObjectProcessor;
import io.gallero.sap.SapManager;

public final class DetectionProvider {
  public static DocumentProcessing create(GalleroModule module, SapManager sapManager,
      DocumentStoreStrategy settingsManager, ComposerProvider scannerEngineFactory,
      ObjectProcessor<Document> cameraImageProcessor) {
    return Preconditions.checkNotNullFromProvides(module.provideDocumentProcessor(sapManager, settingsManager, scannerEngineFactory, cameraImageProcessor));
  }
}
