/*
 * Passes a Context, DraftExtractor, DocumentProcessing, DocumentStoreStrategy, PdfComposer,
 * DocumentStorage and SapManager to provideScannerEngine, keeping nothing and raising
 * NullPointerException on null. AppComponent2.getPreferenceKeys requests every argument except the
 * Context and SapManager through new module calls.
 */
package app.di12;

import dagger.internal.Preconditions;

import android.content.Context;
import io.gallero.sap.SapManager;
import app.composer.PdfComposer;
import app.scan.DocumentStoreStrategy;
import app.storage.DocumentStorage;
import document.DocumentCreator;
import document.processing.DocumentProcessing;
import scan.draft.DraftExtractor;

public final class ScannerProvider {
  public static DocumentCreator create(GalleroModule module, Context context,
      DraftExtractor draftStorage, DocumentProcessing cameraImageProcessor,
      DocumentStoreStrategy settingsManager, PdfComposer pdfRepository,
      DocumentStorage cleanerProPrivider, SapManager sapManager) {
    return Preconditions.checkNotNullFromProvides(module.provideScannerEngine(context, draftStorage, cameraImageProcessor, settingsManager, pdfRepository, cleanerProPrivider, sapManager));
  }
}
