/*
 * Builds the object graph that injects a RendaNoFragment. The RendaNoViewModel and the camera
 * permission ViewModel go into a class-keyed map behind one memoized ViewModelProvider.Factory.
 * The RendaNoViewModel is assembled from a memoized WorkflowScannerFactory, five use cases and a
 * dispatchers provider. The use cases are built over that factory and over the document image
 * processor, document storage and page processor, which are read lazily from the AppComponent2.
 * The WorkflowScannerFactory provider goes both to the ViewModel directly and to the detection use
 * case, so both reach the same factory instance. The Builder requires WorkflowModule and
 * AppComponent2; the other modules default.
 */
package app.di6;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.injection.CameraPermissionModule;
import app.injection.CameraPermissionViewModelProvider;
import app.injection.DispatchersModule;
import app.injection.ServiceFactory;
import app.injection.ViewModelFactoryModule;
import app.injection.ViewModelFactoryProvider;
import app.injection.WorkflowModule;
import app.injection.WorkflowProvider;
import app.injection.WorkflowViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import dispatchers.DispatchersProvider;

import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase;

import javax.inject.Provider;

import java.util.Map;

public final class WorkflowComponent implements WorkflowComponentApi {

    private Provider<Application> applicationProvider;
    private Provider<io.gallero.sdk.ui.entity.workflow.WorkflowScannerFactory> workflowScannerFactoryProvider;
    private Provider<app.scan.DocumentImageProcessor> documentImageProcessorProvider;
    private Provider<io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider;
    private Provider<io.gallero.sdk.ui.view.interactor.SaveCameraFrameUseCase> saveCameraFrameUseCaseProvider;
    private Provider<WorkflowDetectionUseCase> workflowDetectionUseCaseProvider;
    private Provider<app.storage.DocumentStorage> documentStorageProvider;
    private Provider<io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase> removeDraftPageUseCaseProvider;
    private Provider<app.scan.PageProcessor> pageProcessorProvider;
    private Provider<io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase> finalizePagesUseCaseProvider;
    private Provider<DispatchersProvider> dispatchersProvider;
    private Provider<ViewModel> rendaNoViewModelProvider;
    private Provider<Context> contextProvider;
    private Provider<io.gallero.sdk.ui.view.interactor.CameraPermissionUseCase> cameraPermissionUseCaseProvider;
    private Provider<ViewModel> permissionViewModelProvider;
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
    private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    /**
     * This reference is kept because injectMembers reads getPdfExporter from it on every inject
     * call.
     */
    private final AppComponent2 appComponent;

    /**
     * Providers are assigned in dependency order; moving a step below one that consumes it would
     * pass null into that factory.
     */
    private void initialize(
            final WorkflowModule workflowModuleParam,
            final ViewModelFactoryModule viewModelFactoryModuleParam,
            final CameraPermissionModule cameraPermissionModuleParam,
            final DispatchersModule dispatchersModuleParam,
            final AppComponent2 appComponentParam) {
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        // The WorkflowScannerFactory is built once from the Application and memoized. Its provider
        // is then handed to both the detection use case and the ViewModel.
        this.workflowScannerFactoryProvider = DoubleCheck.provider(WorkflowProvider.create(workflowModuleParam, applicationProvider));
        this.documentImageProcessorProvider = new DetectionProvider(appComponentParam);
        // This use case and the one on the next line share one provider. DetectionProvider is not
        // memoized, so each of their gets calls getDocumentStore again.
        this.saveTakenPictureUseCaseProvider = io.gallero.sdk.ui.view.interactor.ValidationInteractorFactory.create(documentImageProcessorProvider);
        this.saveCameraFrameUseCaseProvider = io.gallero.sdk.ui.view.interactor.ProcessingInteractorFactory.create(documentImageProcessorProvider);
        this.workflowDetectionUseCaseProvider = io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCaseFactory.create(workflowScannerFactoryProvider);
        this.documentStorageProvider = new DocumentStorageProvider(appComponentParam);
        // The draft-page removal use case receives the DocumentStorage, which
        // DocumentStorageProvider obtains through getImageProcessor.
        this.removeDraftPageUseCaseProvider = io.gallero.sdk.ui.view.interactor.LicenseInteractorFactory.create(documentStorageProvider);
        this.pageProcessorProvider = new WorkflowStateProvider(appComponentParam);
        // The finalize use case receives the PageProcessor, which WorkflowStateProvider obtains
        // through getPageStorageProcessor.
        this.finalizePagesUseCaseProvider = io.gallero.sdk.ui.view.interactor.SettingsInteractorFactory.create(pageProcessorProvider);
        this.dispatchersProvider = ServiceFactory.create(dispatchersModuleParam);
        // This must come after all seven providers it takes have been assigned. It is memoized, so
        // there is one RendaNoViewModel per component.
        this.rendaNoViewModelProvider = DoubleCheck.provider(WorkflowViewModelProvider.create(workflowModuleParam, workflowScannerFactoryProvider,
                saveTakenPictureUseCaseProvider, saveCameraFrameUseCaseProvider, workflowDetectionUseCaseProvider,
                removeDraftPageUseCaseProvider, finalizePagesUseCaseProvider, dispatchersProvider));
        this.contextProvider = new ContextProvider(appComponentParam);
        // The permission chain is independent of the workflow chain and depends only on the
        // Context.
        this.cameraPermissionUseCaseProvider = io.gallero.sdk.ui.view.interactor.ContextInteractorFactory.create(contextProvider);
        this.permissionViewModelProvider = DoubleCheck.provider(CameraPermissionViewModelProvider.create(cameraPermissionModuleParam, cameraPermissionUseCaseProvider));
        // The capacity of 2 matches the two entries. Only RendaNoViewModel and PermissionViewModel
        // are keyed in this map.
        this.viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2)
                .put(io.gallero.sdk.ui.view.workflow.RendaNoViewModel.class, rendaNoViewModelProvider)
                .put(io.gallero.sdk.ui.view.base.PermissionViewModel.class, permissionViewModelProvider)
                .build();
        // The factory is memoized, so each inject gives the fragment the same factory object.
        this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryProvider.create(viewModelFactoryModuleParam, viewModelMapProvider));
    }

    private io.gallero.sdk.ui.view.workflow.RendaNoFragment injectMembers(final io.gallero.sdk.ui.view.workflow.RendaNoFragment instance) {
        // A null from getPdfExporter throws before WorkflowViewInjector sets the factory.
        io.gallero.sdk.ui.view.base.BaseViewInjector.setViewModelFactory(instance, Preconditions.checkNotNullFromComponent(appComponent.getPdfExporter()));
        io.gallero.sdk.ui.view.workflow.WorkflowViewInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
    }

    @Override
    public void inject(io.gallero.sdk.ui.view.workflow.RendaNoFragment rendaNoFragment) {
        injectMembers(rendaNoFragment);
    }

    private WorkflowComponent(
            final WorkflowModule workflowModuleParam,
            final ViewModelFactoryModule viewModelFactoryModuleParam,
            final CameraPermissionModule cameraPermissionModuleParam,
            final DispatchersModule dispatchersModuleParam,
            final AppComponent2 appComponentParam) {
        // appComponent is stored before initialize, which takes the same reference as a parameter.
        this.appComponent = appComponentParam;
        initialize(workflowModuleParam, viewModelFactoryModuleParam, cameraPermissionModuleParam, dispatchersModuleParam, appComponentParam);
    }

    /**
     * The Application is fetched on each get. Because the scanner factory above it is memoized, in
     * practice it is requested when that factory is first built.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent2 appComponent;

        ApplicationProvider(final AppComponent2 appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getApplication());
        }
    }

    /**
     * DetectionProvider obtains the DocumentImageProcessor by calling getDocumentStore each time
     * get is called.
     */
    private static class DetectionProvider implements Provider<app.scan.DocumentImageProcessor> {
        private final AppComponent2 appComponent;

        DetectionProvider(final AppComponent2 appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public app.scan.DocumentImageProcessor get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getDocumentStore());
        }
    }

    private static class DocumentStorageProvider implements Provider<app.storage.DocumentStorage> {
        private final AppComponent2 appComponent;

        DocumentStorageProvider(final AppComponent2 appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public app.storage.DocumentStorage get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getImageProcessor());
        }
    }

    private static class WorkflowStateProvider implements Provider<app.scan.PageProcessor> {
        private final AppComponent2 appComponent;

        WorkflowStateProvider(final AppComponent2 appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public app.scan.PageProcessor get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getPageStorageProcessor());
        }
    }

    /**
     * The Context is read on each get. A null from AppComponent2 throws NullPointerException at
     * that point.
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
        private WorkflowModule workflowModule;
        private ViewModelFactoryModule viewModelFactoryModule;
        private CameraPermissionModule cameraPermissionModule;
        private DispatchersModule dispatchersModule;
        private AppComponent2 appComponent;

        private Builder() {
        }

        /**
         * WorkflowModule is checked first and has no default; leaving it unset throws
         * IllegalStateException. The other three modules are then created with no-argument
         * constructors if unset, and finally the AppComponent2 is required.
         */
        public WorkflowComponentApi build() {
            Preconditions.checkBuilderRequirement(workflowModule, WorkflowModule.class);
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
            return new WorkflowComponent(workflowModule, viewModelFactoryModule, cameraPermissionModule, dispatchersModule, appComponent);
        }

        /**
         * A null argument throws NullPointerException at once. A repeated call overwrites the
         * earlier component.
         */
        public Builder setComponent(final AppComponent2 component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * This is required by build. A null argument is rejected here rather than at build.
         */
        public Builder setWorkflowModule(final WorkflowModule workflowModule) {
            this.workflowModule = Preconditions.checkNotNull(workflowModule);
            return this;
        }
    }
}
