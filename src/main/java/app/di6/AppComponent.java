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
import core.AppSubComponent;
import dagger.internal.Preconditions;
import document.ImageFilterProcessor;
import document.processing.PageImageProcessor;
import generictext.GenericTextRecognizer;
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
 * Exposes the subcomponent's objects through the AppComponent2 getters. Each getter returns the
 * subcomponent object of its declared return type; for example, getBarcodeScanner yields the
 * MrzRecognizer.
 */
public final class AppComponent implements AppComponent2 {

    private final AppSubComponent subcomponent;

    private AppComponent(final AppSubComponent appComponent) {
        this.subcomponent = appComponent;
    }

    /**
     * Nothing is cached here. Each call goes back to the subcomponent, and a null result throws
     * NullPointerException instead of reaching the caller. Every getter below follows the same
     * rule.
     */
    @Override
    public GenericTextRecognizer getDocumentDetector() {
        return Preconditions.checkNotNullFromComponent(subcomponent.genericTextRecognizer());
    }

    @Override
    public MrzRecognizer getBarcodeScanner() {
        return Preconditions.checkNotNullFromComponent(subcomponent.mrzRecognizer());
    }

    @Override
    public PelleVio getPelleVio() {
        return Preconditions.checkNotNullFromComponent(this.subcomponent.pelleVio());
    }

    @Override
    public MultipleObjectsDetector getCryptoProvider() {
        return Preconditions.checkNotNullFromComponent(this.subcomponent.multipleObjectsDetector());
    }

    @Override
    public Context getContext() {
        return Preconditions.checkNotNullFromComponent(subcomponent.context());
    }

    @Override
    public KeyHolder getImageFilters() {
        return Preconditions.checkNotNullFromComponent(subcomponent.keyHolder());
    }

    @Override
    public Application getApplication() {
        return Preconditions.checkNotNullFromComponent(subcomponent.application());
    }

    @Override
    public FrameDetector getGenericTextRecognizer() {
        return Preconditions.checkNotNullFromComponent(subcomponent.frameDetector());
    }

    @Override
    public PassportNfcReader getDocumentClassifier() {
        return Preconditions.checkNotNullFromComponent(subcomponent.passportNfcReader());
    }

    @Override
    public DocumentScanner getOcrEngine() {
        return Preconditions.checkNotNullFromComponent(subcomponent.documentScanner());
    }

    @Override
    public PageImageProcessor getLicenseValidator() {
        return Preconditions.checkNotNullFromComponent(subcomponent.pageImageProcessor());
    }

    @Override
    public NfcScanResultsStorage getPageFileProvider() {
        return Preconditions.checkNotNullFromComponent(this.subcomponent.nfcScanResultsStorage());
    }

    @Override
    public ImageFilterProcessor getFeatureFlags() {
        return Preconditions.checkNotNullFromComponent(subcomponent.imageFilterProcessor());
    }

    @Override
    public DocumentImageProcessor getDocumentStore() {
        return Preconditions.checkNotNullFromComponent(this.subcomponent.documentImageProcessor());
    }

    @Override
    public BitmapCodec getFileIOProcessor() {
        return Preconditions.checkNotNullFromComponent(this.subcomponent.bitmapCodec());
    }

    @Override
    public HealthInsuranceCardScanner getGalleryImporter() {
        return Preconditions.checkNotNullFromComponent(subcomponent.healthInsuranceCardScanner());
    }

    @Override
    public PageProcessor getPageStorageProcessor() {
        return Preconditions.checkNotNullFromComponent(subcomponent.pageProcessor());
    }

    /**
     * The set is returned as the subcomponent gives it. An empty set passes through; only null is
     * rejected.
     */
    @Override
    public Set<ResultDescriptor<Object>> getPlugins() {
        return Preconditions.checkNotNullFromComponent(subcomponent.resultDescriptors());
    }

    @Override
    public BarcodeStorage getAppSettings() {
        return Preconditions.checkNotNullFromComponent(subcomponent.barcodeStorage());
    }

    @Override
    public CameraUiSettings getPdfExporter() {
        return Preconditions.checkNotNullFromComponent(subcomponent.cameraUiSettings());
    }

    @Override
    public PageFileManager getPageStorageManager() {
        return Preconditions.checkNotNullFromComponent(subcomponent.pageFileManager());
    }

    @Override
    public DocumentStorage getImageProcessor() {
        return Preconditions.checkNotNullFromComponent(subcomponent.documentStorage());
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppSubComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException if setAppModule was never called. Each call wraps the same
         * subcomponent in a new adapter.
         */
        public AppComponent2 build() {
            Preconditions.checkBuilderRequirement(appComponent, AppSubComponent.class);
            return new AppComponent(appComponent);
        }

        /**
         * This is the builder's only input. Null is refused at once with NullPointerException.
         */
        public Builder setAppModule(final AppSubComponent appModule) {
            this.appComponent = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
