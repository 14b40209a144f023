/*
 * Assembles the view models for the MRZ camera screen and hands their factory to an
 * MrzCameraFragment. Builder.build demands both an MrzScanningModule and an AppComponent,
 * defaulting the other two modules. initialize feeds a recognizer from AppComponent and a cached
 * scanning session into a cached MRZ view model. It also links the context through a use case to a
 * cached permission view model. Both view models go into a two-entry map behind a cached factory,
 * which inject writes into the fragment after the base factory.
 */
package app.di6;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.injection.CameraPermissionModule;
import app.injection.CameraPermissionViewModelProvider;
import app.injection.MrzScanningModule;
import app.injection.MrzScanningSessionProvider;
import app.injection.MrzViewModelProvider;
import app.injection.ViewModelFactoryProvider;
import app.injection.ViewModelFactoryModule;

import fentenor.MrzRecognizer;

import java.util.Map;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the MRZ screen's view models and injects its fragment.
 */
public final class MrzComponentImpl implements MrzComponent {
  private final AppComponent appComponent;

  private Provider<MrzRecognizer> mrzProvider;

  private Provider<io.gallero.sdk.ui.view.mrz.MrzScanningSession> mrzScannerProvider;

  private Provider<ViewModel> mrzViewModelProvider;

  private Provider<Context> contextProvider;

  private Provider<io.gallero.sdk.ui.view.interactor.CameraPermissionUseCase> interactorProvider;

  private Provider<ViewModel> baseViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

  private Provider<ViewModelProvider.Factory> viewModelFactory;

  private MrzComponentImpl(
      MrzScanningModule mrzScanningModuleParam,
      ViewModelFactoryModule viewModelModule,
      CameraPermissionModule cameraPermissionModule,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(mrzScanningModuleParam, viewModelModule, cameraPermissionModule, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MrzScanningModule mrzScanningModuleParam,
      final ViewModelFactoryModule viewModelModule, final CameraPermissionModule cameraPermissionModule,
      final AppComponent appComponentParam) {
    // Must be assigned before MrzViewModelProvider.create receives it below. Each get reads
    // getBarcodeScanner afresh.
    this.mrzProvider = new MrzProvider(appComponentParam);
    // The session depends only on the module and is cached, so this component hands the MRZ view
    // model a single session instance.
    this.mrzScannerProvider = DoubleCheck.provider(MrzScanningSessionProvider.create(mrzScanningModuleParam));
    // DoubleCheck builds the view model from recognizer and session on first get and returns it on
    // every later get.
    this.mrzViewModelProvider = DoubleCheck.provider(MrzViewModelProvider.create(mrzScanningModuleParam, mrzProvider, mrzScannerProvider));
    this.contextProvider = new ContextProvider(appComponentParam);
    // Not cached; only the permission view model built from it is.
    this.interactorProvider = io.gallero.sdk.ui.view.interactor.ContextInteractorFactory.create(contextProvider);
    this.baseViewModelProvider = DoubleCheck.provider(CameraPermissionViewModelProvider.create(cameraPermissionModule, interactorProvider));
    // builder(2) sizes the map for its two keys, MrzCameraViewModel and PermissionViewModel.
    this.viewModelProviders = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(io.gallero.sdk.ui.view.mrz.MrzCameraViewModel.class, mrzViewModelProvider).put(io.gallero.sdk.ui.view.base.PermissionViewModel.class, baseViewModelProvider).build();
    this.viewModelFactory = DoubleCheck.provider(ViewModelFactoryProvider.create(viewModelModule, viewModelProviders));
  }

  @Override
  public void inject(io.gallero.sdk.ui.view.mrz.MrzCameraFragment fragment) {
    injectMrzView(fragment);
  }

  private io.gallero.sdk.ui.view.mrz.MrzCameraFragment injectMrzView(io.gallero.sdk.ui.view.mrz.MrzCameraFragment instance) {
    // getPdfExporter is checked before either setter, so a null aborts injection with
    // NullPointerException; the screen factory is written second.
    io.gallero.sdk.ui.view.base.BaseViewInjector.setViewModelFactory(instance, Preconditions.checkNotNullFromComponent(appComponent.getPdfExporter()));
    io.gallero.sdk.ui.view.mrz.MrzViewInjector.setViewModelFactory(instance, viewModelFactory.get());
    return instance;
  }

  public static final class Builder {
    private MrzScanningModule mrzScanningModule;

    private ViewModelFactoryModule viewModelModule;

    private CameraPermissionModule cameraPermissionModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder mrzScanningModule(MrzScanningModule mrzScanningModule) {
      // checkNotNull throws NullPointerException here, so a null module fails at this call rather
      // than at build.
      this.mrzScanningModule = Preconditions.checkNotNull(mrzScanningModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * mrzScanningModule has no default and is checked before appComponent. For example,
     * builder().appComponent(c).build() throws IllegalStateException from the MrzScanningModule
     * check. The other two modules are defaulted on first build.
     */
    public MrzComponent build() {
      Preconditions.checkBuilderRequirement(mrzScanningModule, MrzScanningModule.class);
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelFactoryModule();
      }
      if (cameraPermissionModule == null) {
        this.cameraPermissionModule = new CameraPermissionModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MrzComponentImpl(mrzScanningModule, viewModelModule, cameraPermissionModule, appComponent);
    }
  }

  /**
   * Reads getBarcodeScanner on each get without caching; a null result becomes
   * NullPointerException, as in ContextProvider below.
   */
  private static class MrzProvider implements Provider<MrzRecognizer> {
    private final AppComponent appComponent;

    MrzProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MrzRecognizer get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getBarcodeScanner());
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
}
