/*
 * Assembles the view models for the business card scanner screen and hands their factory to a
 * BusinessCardsScannerFragment. Builder.build only demands an AppComponent and defaults the three
 * modules. initialize wraps four AppComponent accessors in nested providers and composes them into
 * one use case. That use case, together with the detector, feeds a cached scanner view model,
 * while the context feeds a cached permission view model. Both view models sit in a two-entry map
 * behind a cached factory. inject writes the base factory from AppComponent and then that factory
 * into the fragment.
 */
package app.di6;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.injection.CameraPermissionModule;
import app.injection.CameraPermissionViewModelProvider;
import app.injection.MultipleObjectsModule;
import app.injection.MultipleObjectsViewModelProvider;
import app.injection.ViewModelFactoryProvider;
import app.injection.ViewModelFactoryModule;

import app.scan.PageFileManager;

import document.ImageFilterProcessor;
import document.processing.PageImageProcessor;

import multipleobjects.MultipleObjectsDetector;

import java.util.Map;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the multiple objects screen's view models and injects its fragment.
 */
public final class MultipleObjectsComponentImpl implements MultipleObjectsComponent {
  private final AppComponent appComponent;

  private Provider<PageImageProcessor> hostProvider;

  private Provider<PageFileManager> settingsProvider;

  private Provider<ImageFilterProcessor> scannerProvider;

  private Provider<MultipleObjectsDetector> identifierProvider;

  private Provider<io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase> interactorProvider;

  private Provider<ViewModel> multipleObjectsViewModelProvider;

  private Provider<Context> contextProvider;

  private Provider<io.gallero.sdk.ui.view.interactor.CameraPermissionUseCase> baseInteractorProvider;

  private Provider<ViewModel> baseViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

  private Provider<ViewModelProvider.Factory> viewModelFactory;

  private MultipleObjectsComponentImpl(
      MultipleObjectsModule multipleObjectsModuleParam,
      ViewModelFactoryModule viewModelModule,
      CameraPermissionModule cameraPermissionModule,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(multipleObjectsModuleParam, viewModelModule, cameraPermissionModule, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MultipleObjectsModule multipleObjectsModuleParam,
      final ViewModelFactoryModule viewModelModule, final CameraPermissionModule cameraPermissionModule,
      final AppComponent appComponentParam) {
    // Assigned first because it feeds both the composed use case and the view model below; a later
    // assignment would pass null into them.
    this.identifierProvider = new IdProvider(appComponentParam);
    this.hostProvider = new HostProvider(appComponentParam);
    this.settingsProvider = new SettingsProvider(appComponentParam);
    this.scannerProvider = new ScannerProvider(appComponentParam);
    // Combines four providers into one use case provider. Nothing is cached here; caching happens
    // at the view model on the next line.
    this.interactorProvider = io.gallero.sdk.ui.view.interactor.ComposedInteractorFactory.create(hostProvider, settingsProvider, scannerProvider, identifierProvider);
    // The view model receives the detector both directly and through the use case. DoubleCheck
    // builds it on first get and returns that instance afterwards.
    this.multipleObjectsViewModelProvider = DoubleCheck.provider(MultipleObjectsViewModelProvider.create(multipleObjectsModuleParam, identifierProvider, interactorProvider));
    this.contextProvider = new ContextProvider(appComponentParam);
    // Uncached use case for the permission view model, which is cached on the next line.
    this.baseInteractorProvider = io.gallero.sdk.ui.view.interactor.ContextInteractorFactory.create(contextProvider);
    this.baseViewModelProvider = DoubleCheck.provider(CameraPermissionViewModelProvider.create(cameraPermissionModule, baseInteractorProvider));
    // builder(2) sizes the map for BusinessCardsScannerViewModel and PermissionViewModel, each
    // bound to a cached provider.
    this.viewModelProviders = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(io.gallero.sdk.ui.view.multiple_objects.BusinessCardsScannerViewModel.class, multipleObjectsViewModelProvider).put(io.gallero.sdk.ui.view.base.PermissionViewModel.class, baseViewModelProvider).build();
    this.viewModelFactory = DoubleCheck.provider(ViewModelFactoryProvider.create(viewModelModule, viewModelProviders));
  }

  @Override
  public void inject(io.gallero.sdk.ui.view.multiple_objects.BusinessCardsScannerFragment fragment) {
    injectMultipleObjectsView(fragment);
  }

  private io.gallero.sdk.ui.view.multiple_objects.BusinessCardsScannerFragment injectMultipleObjectsView(
      io.gallero.sdk.ui.view.multiple_objects.BusinessCardsScannerFragment instance) {
    // A null from getPdfExporter throws NullPointerException before either setter runs; otherwise
    // the base factory is written first, then the screen factory.
    io.gallero.sdk.ui.view.base.BaseViewInjector.setViewModelFactory(instance, Preconditions.checkNotNullFromComponent(appComponent.getPdfExporter()));
    io.gallero.sdk.ui.view.multiple_objects.MultipleObjectsViewInjector.setViewModelFactory(instance, viewModelFactory.get());
    return instance;
  }

  public static final class Builder {
    private MultipleObjectsModule multipleObjectsModule;

    private ViewModelFactoryModule viewModelModule;

    private CameraPermissionModule cameraPermissionModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * No module has a setter, so build defaults all three on first use and reuses them on later
     * builds. A missing appComponent makes checkBuilderRequirement throw IllegalStateException.
     */
    public MultipleObjectsComponent build() {
      if (multipleObjectsModule == null) {
        this.multipleObjectsModule = new MultipleObjectsModule();
      }
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelFactoryModule();
      }
      if (cameraPermissionModule == null) {
        this.cameraPermissionModule = new CameraPermissionModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MultipleObjectsComponentImpl(multipleObjectsModule, viewModelModule, cameraPermissionModule, appComponent);
    }
  }

  /**
   * Each nested provider in this class calls its AppComponent accessor on every get and caches
   * nothing. They use getPageStorageManager, getCryptoProvider, getContext, getLicenseValidator
   * and getFeatureFlags respectively, and each turns a null result into NullPointerException.
   */
  private static class SettingsProvider implements Provider<PageFileManager> {
    private final AppComponent appComponent;

    SettingsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PageFileManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPageStorageManager());
    }
  }

  /**
   * Supplies the MultipleObjectsDetector from getCryptoProvider, shared by the use case and the
   * view model through the same provider object.
   */
  private static class IdProvider implements Provider<MultipleObjectsDetector> {
    private final AppComponent appComponent;

    IdProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MultipleObjectsDetector get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getCryptoProvider());
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }
  }

  private static class HostProvider implements Provider<PageImageProcessor> {
    private final AppComponent appComponent;

    HostProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PageImageProcessor get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getLicenseValidator());
    }
  }

  /**
   * Supplies the ImageFilterProcessor from getFeatureFlags for the composed use case.
   */
  private static class ScannerProvider implements Provider<ImageFilterProcessor> {
    private final AppComponent appComponent;

    ScannerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageFilterProcessor get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlags());
    }
  }
}
