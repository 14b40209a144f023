/*
 * Builds the object graph that injects an NfcPassportFragment. Three ViewModels (MRZ camera, NFC
 * passport and camera permission) go into a class-keyed map behind one memoized
 * ViewModelProvider.Factory. initialize wires the providers once, in dependency order. The
 * recognizer, Context, NFC reader, result storage and bitmap codec are read lazily from the
 * AppComponent2, while the scanning session, photo-save callback and dispatchers come from
 * modules. One memoized MrzScanningSession provider feeds both the MRZ and NFC ViewModels, so
 * within this component the two share one session object.
 */
package app.di6;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.injection.CameraPermissionModule;
import app.injection.CameraPermissionViewModelProvider;
import app.injection.DispatchersModule;
import app.injection.MrzScanningModule;
import app.injection.MrzScanningSessionProvider;
import app.injection.MrzViewModelProvider;
import app.injection.NfcPassportModule;
import app.injection.NfcViewModelProvider;
import app.injection.PassportPhotoSaveCallbackProvider;
import app.injection.ServiceFactory;
import app.injection.ViewModelFactoryModule;
import app.injection.ViewModelFactoryProvider;
import app.scan.NfcScanResultsStorage;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import dispatchers.DispatchersProvider;
import imagestore.BitmapCodec;
import fentenor.MrzRecognizer;
import passport2.PassportNfcReader;

import javax.inject.Provider;

import java.util.Map;

/**
 * Dependency Injection NFC Component.
 */
public final class NfcViewComponent implements LifecycleModule {

    /**
     * Each call reads getPdfExporter again but reuses the same memoized factory, so injecting two
     * fragments gives both the same factory.
     */
    @Override
    public void inject(io.gallero.sdk.ui.view.nfc.NfcPassportFragment mrzCameraFragment) {
        injectMembers(mrzCameraFragment);
    }

    private Provider<MrzRecognizer> detectorProvider;
    /**
     * This provider is memoized and passed to both the MRZ and NFC ViewModel factories, which is
     * how the two ViewModels see one session.
     */
    private Provider<io.gallero.sdk.ui.view.mrz.MrzScanningSession> mrzScanningSessionProvider;
    private Provider<ViewModel> mrzViewModelProvider;
    private Provider<Context> contextProvider;
    private Provider<io.gallero.sdk.ui.view.nfc.interactor.CheckNfcStateUseCase> nfcInteractorProvider;
    private Provider<PassportNfcReader> passportNfcReaderProvider;
    private Provider<io.gallero.sdk.ui.view.nfc.interactor.ProcessNfcTagUseCase> nfcActionProvider;
    private Provider<NfcScanResultsStorage> scanResultsStorageProvider;
    private Provider<BitmapCodec> imageStorageProvider;
    private Provider<io.gallero.sdk.ui.view.nfc.interactor.SaveNfcPassportImageUseCase> nfcUseCaseProvider;
    private Provider<io.gallero.sdk.ui.view.nfc.ImageCallback> imageCallbackProvider;
    private Provider<DispatchersProvider> dispatchersProvider;
    private Provider<ViewModel> nfcViewModelProvider;
    private Provider<io.gallero.sdk.ui.view.interactor.CameraPermissionUseCase> cameraPermissionUseCaseProvider;
    private Provider<ViewModel> baseViewModelProvider;
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
    private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    /**
     * This reference is kept because injectMembers reads getPdfExporter from it on every inject
     * call.
     */
    private final AppComponent2 appComponent;

    /**
     * Each provider must be assigned before any factory call that takes it; reordering these steps
     * would pass null into a factory.
     */
    private void initialize(
            final MrzScanningModule mrzScanningModuleParam,
            final NfcPassportModule nfcPassportModuleParam,
            final ViewModelFactoryModule viewModelFactoryModuleParam,
            final CameraPermissionModule cameraPermissionModuleParam,
            final DispatchersModule dispatchersModuleParam,
            final AppComponent2 appComponentParam) {
        // ConfigProvider supplies the MrzRecognizer by calling getBarcodeScanner on each get.
        this.detectorProvider = new ConfigProvider(appComponentParam);
        // The session is built from the module alone. It must be assigned before both ViewModel
        // providers that take it.
        this.mrzScanningSessionProvider = DoubleCheck.provider(MrzScanningSessionProvider.create(mrzScanningModuleParam));
        // This is memoized, so every lookup of MrzCameraViewModel through the factory returns one
        // instance per component.
        this.mrzViewModelProvider = DoubleCheck.provider(MrzViewModelProvider.create(mrzScanningModuleParam, detectorProvider, mrzScanningSessionProvider));
        this.contextProvider = new ContextProvider(appComponentParam);
        // The NFC state use case and the permission use case set further down are built separately
        // from the same Context provider.
        this.nfcInteractorProvider = io.gallero.sdk.ui.view.nfc.interactor.NfcContextInteractorFactory.create(contextProvider);
        // SettingsProvider obtains the PassportNfcReader through getDocumentClassifier each time
        // get is called.
        this.passportNfcReaderProvider = new SettingsProvider(appComponentParam);
        this.nfcActionProvider = io.gallero.sdk.ui.view.nfc.interactor.NfcReaderInteractorFactory.create(passportNfcReaderProvider);
        this.scanResultsStorageProvider = new ResourceProvider(appComponentParam);
        this.imageStorageProvider = new InteractorProvider(appComponentParam);
        // This use case combines result storage with the bitmap codec. Both providers must already
        // be assigned above it.
        this.nfcUseCaseProvider = io.gallero.sdk.ui.view.nfc.interactor.NfcSessionInteractorFactory.create(scanResultsStorageProvider, imageStorageProvider);
        // The photo-save callback comes from NfcPassportModule and is memoized, so the NFC
        // ViewModel receives one callback object.
        this.imageCallbackProvider = DoubleCheck.provider(PassportPhotoSaveCallbackProvider.create(nfcPassportModuleParam));
        // The dispatchers provider is not memoized here, unlike the ViewModel providers.
        this.dispatchersProvider = ServiceFactory.create(dispatchersModuleParam);
        // This provider takes seven inputs, all assigned earlier in this method. Memoizing it
        // means one NfcPassportViewModel2 per component.
        this.nfcViewModelProvider = DoubleCheck.provider(NfcViewModelProvider.create(nfcPassportModuleParam, nfcInteractorProvider, nfcActionProvider, nfcUseCaseProvider, imageCallbackProvider, mrzScanningSessionProvider, dispatchersProvider));
        this.cameraPermissionUseCaseProvider = io.gallero.sdk.ui.view.interactor.ContextInteractorFactory.create(contextProvider);
        this.baseViewModelProvider = DoubleCheck.provider(CameraPermissionViewModelProvider.create(cameraPermissionModuleParam, cameraPermissionUseCaseProvider));
        // The capacity of 3 matches the three entries. The map holds only these class keys.
        this.viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3)
                .put(io.gallero.sdk.ui.view.mrz.MrzCameraViewModel.class, mrzViewModelProvider)
                .put(io.gallero.sdk.ui.view.nfc.NfcPassportViewModel2.class, nfcViewModelProvider)
                .put(io.gallero.sdk.ui.view.base.PermissionViewModel.class, baseViewModelProvider)
                .build();
        // The factory is memoized over the map, so it is built on the first inject and reused
        // afterwards.
        this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryProvider.create(viewModelFactoryModuleParam, viewModelMapProvider));
    }

    private io.gallero.sdk.ui.view.nfc.NfcPassportFragment injectMembers(final io.gallero.sdk.ui.view.nfc.NfcPassportFragment instance) {
        // A null from getPdfExporter throws here, before the NFC factory is set on the fragment.
        io.gallero.sdk.ui.view.base.BaseViewInjector.setViewModelFactory(instance, Preconditions.checkNotNullFromComponent(appComponent.getPdfExporter()));
        io.gallero.sdk.ui.view.nfc.NfcViewInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
    }

    private NfcViewComponent(
            final MrzScanningModule mrzScanningModuleParam,
            final NfcPassportModule nfcPassportModuleParam,
            final ViewModelFactoryModule viewModelFactoryModuleParam,
            final CameraPermissionModule cameraPermissionModuleParam,
            final DispatchersModule dispatchersModuleParam,
            final AppComponent2 appComponentParam) {
        // appComponent is stored before initialize, which receives the same reference as a
        // parameter.
        this.appComponent = appComponentParam;
        initialize(mrzScanningModuleParam, nfcPassportModuleParam, viewModelFactoryModuleParam, cameraPermissionModuleParam, dispatchersModuleParam, appComponentParam);
    }

    private static class ConfigProvider implements Provider<MrzRecognizer> {
        private final AppComponent2 appComponent;

        ConfigProvider(final AppComponent2 appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public MrzRecognizer get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getBarcodeScanner());
        }
    }

    /**
     * The Context is read on each get, so a null from AppComponent2 throws when a use case is
     * built, not at component build.
     */
    private static class ContextProvider implements Provider<Context> {
        private final AppComponent2 appComponent;

        ContextProvider(final AppComponent2 appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getContext());
        }
    }

    private static class SettingsProvider implements Provider<PassportNfcReader> {
        private final AppComponent2 appComponent;

        SettingsProvider(final AppComponent2 appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public PassportNfcReader get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getDocumentClassifier());
        }
    }

    /**
     * ResourceProvider obtains the NfcScanResultsStorage through getPageFileProvider on each get.
     */
    private static class ResourceProvider implements Provider<NfcScanResultsStorage> {
        private final AppComponent2 appComponent;

        ResourceProvider(final AppComponent2 appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public NfcScanResultsStorage get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getPageFileProvider());
        }
    }

    /**
     * InteractorProvider obtains the BitmapCodec through getFileIOProcessor on each get.
     */
    private static class InteractorProvider implements Provider<BitmapCodec> {
        private final AppComponent2 appComponent;

        InteractorProvider(final AppComponent2 appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public BitmapCodec get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getFileIOProcessor());
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private MrzScanningModule mrzScanningModule;
        private NfcPassportModule nfcPassportModule;
        private ViewModelFactoryModule viewModelFactoryModule;
        private CameraPermissionModule cameraPermissionModule;
        private DispatchersModule dispatchersModule;
        private AppComponent2 appComponent;

        private Builder() {
        }

        /**
         * The MRZ and NFC modules have no defaults. A missing one throws IllegalStateException
         * naming its class, and these two checks run before the optional modules are defaulted and
         * before the AppComponent2 is checked.
         */
        public LifecycleModule build() {
            Preconditions.checkBuilderRequirement(mrzScanningModule, MrzScanningModule.class);
            Preconditions.checkBuilderRequirement(nfcPassportModule, NfcPassportModule.class);
            if (viewModelFactoryModule == null) {
                this.viewModelFactoryModule = new ViewModelFactoryModule();
            }
            if (cameraPermissionModule == null) {
                this.cameraPermissionModule = new CameraPermissionModule();
            }
            if (dispatchersModule == null) {
                this.dispatchersModule = new DispatchersModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent2.class);
            return new NfcViewComponent(mrzScanningModule, nfcPassportModule, viewModelFactoryModule, cameraPermissionModule, dispatchersModule, appComponent);
        }

        /**
         * Despite its name, this setter stores the MrzScanningModule. A null argument throws
         * NullPointerException, and a repeated call overwrites the earlier value.
         */
        public Builder setAppModule(final MrzScanningModule appModule) {
            this.mrzScanningModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * This setter stores the NfcPassportModule, which build requires. A null argument throws
         * NullPointerException.
         */
        public Builder setDataModule(final NfcPassportModule dataModule) {
            this.nfcPassportModule = Preconditions.checkNotNull(dataModule);
            return this;
        }

        /**
         * This is required by build. A null argument is rejected here, and a repeated call keeps
         * the last value.
         */
        public Builder setComponent(final AppComponent2 component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
