/*
 * Adapts an app.di12.AppComponent to the AppComponent2 interface. Each getter forwards to the
 * getter of the same name on the wrapped component and returns its result as is, after checking
 * only that it is not null. Nothing is created or cached here, so every call reaches the wrapped
 * component again, and scoping is whatever that component provides. Instances come only from the
 * Builder, and setAppModule must be called on it before build.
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
import dagger.internal.Preconditions;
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

public final class AppComponent implements AppComponent2 {

    /**
     * This is the only source of every value returned. It is set once by the constructor and never
     * replaced.
     */
    private final app.di12.AppComponent subcomponent;

    /**
     * The constructor is private, so the Builder, which has already rejected a null argument, is
     * the only way to create an instance.
     */
    private AppComponent(final app.di12.AppComponent appComponent) {
        this.subcomponent = appComponent;
    }

    @Override
    public GenericTextRecognizer getDocumentDetector() {
        // checkNotNullFromComponent throws NullPointerException if the wrapped component returns
        // null. A missing binding therefore fails at this call instead of later inside a consumer.
        return Preconditions.checkNotNullFromComponent(subcomponent.getDocumentDetector());
    }

    @Override
    public MrzRecognizer getBarcodeScanner() {
        return Preconditions.checkNotNullFromComponent(subcomponent.getBarcodeScanner());
    }

    @Override
    public PelleVio getPelleVio() {
        return Preconditions.checkNotNullFromComponent(this.subcomponent.getPelleVio());
    }

    /**
     * Callers choose objects by method name, not by type: this getter hands out the
     * MultipleObjectsDetector. Renaming it on one side breaks any component that calls it.
     */
    @Override
    public MultipleObjectsDetector getCryptoProvider() {
        return Preconditions.checkNotNullFromComponent(this.subcomponent.getCryptoProvider());
    }

    @Override
    public Context getContext() {
        return Preconditions.checkNotNullFromComponent(subcomponent.getContext());
    }

    @Override
    public KeyHolder getImageFilters() {
        return Preconditions.checkNotNullFromComponent(subcomponent.getImageFilters());
    }

    @Override
    public Application getApplication() {
        return Preconditions.checkNotNullFromComponent(subcomponent.getApplication());
    }

    @Override
    public FrameDetector getGenericTextRecognizer() {
        return Preconditions.checkNotNullFromComponent(subcomponent.getGenericTextRecognizer());
    }

    @Override
    public PassportNfcReader getDocumentClassifier() {
        return Preconditions.checkNotNullFromComponent(subcomponent.getDocumentClassifier());
    }

    @Override
    public DocumentScanner getOcrEngine() {
        return Preconditions.checkNotNullFromComponent(subcomponent.getOcrEngine());
    }

    @Override
    public PageImageProcessor getLicenseValidator() {
        return Preconditions.checkNotNullFromComponent(subcomponent.getLicenseValidator());
    }

    @Override
    public NfcScanResultsStorage getPageFileProvider() {
        return Preconditions.checkNotNullFromComponent(this.subcomponent.getPageFileProvider());
    }

    @Override
    public ImageFilterProcessor getFeatureFlags() {
        return Preconditions.checkNotNullFromComponent(subcomponent.getFeatureFlags());
    }

    @Override
    public DocumentImageProcessor getDocumentStore() {
        return Preconditions.checkNotNullFromComponent(this.subcomponent.getDocumentStore());
    }

    @Override
    public BitmapCodec getFileIOProcessor() {
        return Preconditions.checkNotNullFromComponent(this.subcomponent.getFileIOProcessor());
    }

    @Override
    public HealthInsuranceCardScanner getGalleryImporter() {
        return Preconditions.checkNotNullFromComponent(subcomponent.getGalleryImporter());
    }

    @Override
    public PageProcessor getPageStorageProcessor() {
        return Preconditions.checkNotNullFromComponent(subcomponent.getPageStorageProcessor());
    }

    /**
     * The set is passed through without a copy. An empty set passes the null check and is returned
     * empty.
     */
    @Override
    public Set<ResultDescriptor<Object>> getPlugins() {
        return Preconditions.checkNotNullFromComponent(subcomponent.getPlugins());
    }

    @Override
    public BarcodeStorage getAppSettings() {
        return Preconditions.checkNotNullFromComponent(subcomponent.getAppSettings());
    }

    @Override
    public CameraUiSettings getPdfExporter() {
        // Every component in this package calls this getter while injecting a fragment. It
        // supplies the CameraUiSettings that BaseViewInjector sets on the fragment.
        return Preconditions.checkNotNullFromComponent(subcomponent.getPdfExporter());
    }

    @Override
    public PageFileManager getPageStorageManager() {
        return Preconditions.checkNotNullFromComponent(subcomponent.getPageStorageManager());
    }

    @Override
    public DocumentStorage getImageProcessor() {
        return Preconditions.checkNotNullFromComponent(subcomponent.getImageProcessor());
    }

    /**
     * This is the only public way to get an instance. Each call starts a fresh Builder that holds
     * no component yet.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private app.di12.AppComponent appComponent;

        private Builder() {
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming app.di12.AppComponent when
         * setAppModule was never called. The result is typed as AppComponent2, so callers see only
         * the interface.
         */
        public AppComponent2 build() {
            Preconditions.checkBuilderRequirement(appComponent, app.di12.AppComponent.class);
            return new AppComponent(appComponent);
        }

        public Builder setAppModule(final app.di12.AppComponent appModule) {
            // A null argument is rejected at once with NullPointerException. Calling this again
            // replaces the earlier value, and the last one set is used by build.
            this.appComponent = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
