/*
 * Lists what a screen graph can read from the main graph. Each method returns one shared object,
 * chosen by its return type: the application and its context, recognisers and detectors, the NFC
 * reader, storages, processors and camera settings. Some method names do not match the type they
 * return, so a caller should go by the type.
 */
package app.di6;

import android.app.Application;
import android.content.Context;
import app.camera.CameraUiSettings;
import app.result.ResultDescriptor;
import app.scan.BarcodeStorage;
import app.scan.DocumentImageProcessor;
import app.scan.NfcScanResultsStorage;
import app.scan.PageFileManager;
import app.scan.PageProcessor;
import app.storage.DocumentStorage;
import barcode.FrameDetector;
import document.ImageFilterProcessor;
import document.processing.PageImageProcessor;
import textrecognition.GenericTextRecognizer;
import healthcard.HealthInsuranceCardScanner;
import imagestore.BitmapCodec;
import io.gallero.sdk.core.pellevio.PelleVio;
import keys.KeyHolder;
import multipleobjects.MultipleObjectsDetector;
import fentenor.MrzRecognizer;
import passport2.PassportNfcReader;
import scan.document.DocumentScanner;
import java.util.Set;

/**
 * What the SDK screens and their graphs read from the SDK's main graph.
 */
public interface AppComponent2 {
    GenericTextRecognizer getDocumentDetector();
    MrzRecognizer getBarcodeScanner();
    PelleVio getPelleVio();
    MultipleObjectsDetector getCryptoProvider();
    /**
     * Two context accessors are exposed: this one returns a plain Context, and getApplication
     * returns the Application.
     */
    Context getContext();
    KeyHolder getImageFilters();
    Application getApplication();
    FrameDetector getGenericTextRecognizer();
    PassportNfcReader getDocumentClassifier();
    DocumentScanner getOcrEngine();
    PageImageProcessor getLicenseValidator();
    NfcScanResultsStorage getPageFileProvider();
    ImageFilterProcessor getFeatureFlags();
    DocumentImageProcessor getDocumentStore();
    BitmapCodec getFileIOProcessor();
    HealthInsuranceCardScanner getGalleryImporter();
    PageProcessor getPageStorageProcessor();
    /**
     * This is the only accessor that returns a collection. Each descriptor is typed to Object, so
     * descriptors of different result types fit in one set.
     */
    Set<ResultDescriptor<Object>> getPlugins();
    BarcodeStorage getAppSettings();
    CameraUiSettings getPdfExporter();
    PageFileManager getPageStorageManager();
    DocumentStorage getImageProcessor();
}
