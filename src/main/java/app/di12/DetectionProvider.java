package app.di12;

import app.composer.ComposerProvider;
import app.core.Document;
import app.scan.DocumentStoreStrategy;
import document.processing.DocumentProcessing;
import document.processing.ObjectProcessor;
import io.gallero.sap.SapManager;

public final class DetectionProvider implements yg.a_2<DocumentProcessing> {
  /**
   * cameraImageProcessor is the ObjectProcessor<Document>, and scannerEngineFactory is the
   * ComposerProvider.
   */
  public static DocumentProcessing create(GalleroModule module, SapManager sapManager,
      DocumentStoreStrategy settingsManager, ComposerProvider scannerEngineFactory,
      ObjectProcessor<Document> cameraImageProcessor) {
    return nc.e_2.e(module.provideDocumentProcessor(sapManager, settingsManager, scannerEngineFactory, cameraImageProcessor));
  }
}
