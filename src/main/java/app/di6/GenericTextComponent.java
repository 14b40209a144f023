/*
 * Builds the object graph that injects a TextDataScannerFragment. Two ViewModels, one for generic
 * text scanning and one for camera permission, go into a class-keyed map that sits behind a single
 * memoized ViewModelProvider.Factory. initialize wires the providers once, in dependency order,
 * and they read the GenericTextRecognizer and the Context lazily from the AppComponent2 given to
 * the Builder. inject then sets two things on the fragment: the CameraUiSettings from
 * getPdfExporter and that factory.
 */
package app.di6;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.injection.CameraPermissionModule;
import app.injection.CameraPermissionViewModelProvider;
import app.injection.GenericTextModule;
import app.injection.GenericTextViewModelProvider;
import app.injection.ViewModelFactoryModule;
import app.injection.ViewModelFactoryProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import textrecognition.GenericTextRecognizer;

import javax.inject.Provider;

import java.util.Map;

/**
 * Dependency Injection GenericText Component.
 */
public final class GenericTextComponent implements KeyModule {

    private Provider<GenericTextRecognizer> detectorProvider;
    private Provider<ViewModel> genericTextViewModelProvider;
    private Provider<Context> contextProvider;
    private Provider<io.gallero.sdk.ui.view.interactor.CameraPermissionUseCase> cameraPermissionUseCaseProvider;
    private Provider<ViewModel> permissionViewModelProvider;
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
    private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    /**
     * This reference is kept after construction because injectMembers reads getPdfExporter from it
     * on every inject call.
     */
    private final AppComponent2 appComponent;

    /**
     * Order matters here: each provider must be assigned before the factory call that takes it, or
     * that factory would capture null.
     */
    private void initialize(
            final GenericTextModule genericTextModuleParam,
            final ViewModelFactoryModule viewModelFactoryModuleParam,
            final CameraPermissionModule cameraPermissionModuleParam,
            final AppComponent2 appComponentParam) {
        this.detectorProvider = new DetectorProvider(appComponentParam);
        // DoubleCheck makes the ViewModel get built on the first get only. Later gets return that
        // same instance for the life of this component.
        this.genericTextViewModelProvider = DoubleCheck.provider(GenericTextViewModelProvider.create(genericTextModuleParam, detectorProvider));
        this.contextProvider = new ContextProvider(appComponentParam);
        // Unlike the ViewModel providers around it, this use case provider is not wrapped in
        // DoubleCheck here.
        this.cameraPermissionUseCaseProvider = io.gallero.sdk.ui.view.interactor.ContextInteractorFactory.create(contextProvider);
        this.permissionViewModelProvider = DoubleCheck.provider(CameraPermissionViewModelProvider.create(cameraPermissionModuleParam, cameraPermissionUseCaseProvider));
        // The initial capacity of 2 matches the two entries. Lookups are keyed by exact class, so
        // the map holds only TextDataScannerCameraViewModel and PermissionViewModel.
        this.viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2)
                .put(io.gallero.sdk.ui.view.generictext.TextDataScannerCameraViewModel.class, genericTextViewModelProvider)
                .put(io.gallero.sdk.ui.view.base.PermissionViewModel.class, permissionViewModelProvider)
                .build();
        // The factory is memoized, so every inject call on this component hands the fragment the
        // same factory object.
        this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryProvider.create(viewModelFactoryModuleParam, viewModelMapProvider));
    }

    private io.gallero.sdk.ui.view.generictext.TextDataScannerFragment injectMembers(final io.gallero.sdk.ui.view.generictext.TextDataScannerFragment instance) {
        // If getPdfExporter yields null, checkNotNullFromComponent throws before either field on
        // the fragment is set.
        io.gallero.sdk.ui.view.base.BaseViewInjector.setViewModelFactory(instance, Preconditions.checkNotNullFromComponent(appComponent.getPdfExporter()));
        io.gallero.sdk.ui.view.generictext.GenericTextViewInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
    }

    @Override
    public void inject(io.gallero.sdk.ui.view.generictext.TextDataScannerFragment textDataScannerFragment) {
        injectMembers(textDataScannerFragment);
    }

    private GenericTextComponent(
            final GenericTextModule genericTextModuleParam,
            final ViewModelFactoryModule viewModelFactoryModuleParam,
            final CameraPermissionModule cameraPermissionModuleParam,
            final AppComponent2 appComponentParam) {
        // appComponent is stored before initialize runs, although initialize itself receives the
        // parameter directly.
        this.appComponent = appComponentParam;
        initialize(genericTextModuleParam, viewModelFactoryModuleParam, cameraPermissionModuleParam, appComponentParam);
    }

    /**
     * The getDocumentDetector call is deferred until get. Building this component never touches
     * the recognizer, and each get asks the AppComponent2 again.
     */
    private static class DetectorProvider implements Provider<GenericTextRecognizer> {
        private final AppComponent2 appComponent;

        DetectorProvider(final AppComponent2 appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public GenericTextRecognizer get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getDocumentDetector());
        }
    }

    /**
     * The Context is fetched on each get. A null result throws NullPointerException at that
     * moment, not at build time.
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

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private GenericTextModule genericTextModule;
        private ViewModelFactoryModule viewModelFactoryModule;
        private CameraPermissionModule cameraPermissionModule;
        private AppComponent2 appComponent;

        private Builder() {
        }

        /**
         * The three modules default to fresh no-argument instances when unset. Only the
         * AppComponent2 is mandatory, and leaving it unset throws IllegalStateException.
         */
        public KeyModule build() {
            if (genericTextModule == null) {
                this.genericTextModule = new GenericTextModule();
            }
            if (viewModelFactoryModule == null) {
                this.viewModelFactoryModule = new ViewModelFactoryModule();
            }
            if (cameraPermissionModule == null) {
                this.cameraPermissionModule = new CameraPermissionModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent2.class);
            return new GenericTextComponent(genericTextModule, viewModelFactoryModule, cameraPermissionModule, appComponent);
        }

        /**
         * A null argument throws NullPointerException immediately. A repeated call overwrites the
         * earlier component.
         */
        public Builder setComponent(final AppComponent2 component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
