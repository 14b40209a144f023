/*
 * Assembles the view models for the license plate scanner screen and hands their factory to a
 * LicensePlateScannerFragment. Builder.build only demands an AppComponent and defaults the three
 * modules. initialize links a KeyHolder from AppComponent to a cached camera view model, and links
 * the context through a use case to a cached permission view model. Both view models go into a
 * two-entry map behind a cached factory. inject writes the AppComponent's base factory first and
 * this screen factory second.
 */
package app.di6;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.injection.CameraPermissionModule;
import app.injection.CameraPermissionViewModelProvider;
import app.injection.KeyViewModelProvider;
import app.injection.LicensePlateModule;
import app.injection.ViewModelFactoryProvider;
import app.injection.ViewModelFactoryModule;

import keys.KeyHolder;

import java.util.Map;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the license plate screen's view models and injects its fragment.
 */
public final class LicensePlateComponentImpl implements LicensePlateComponent {
  private final AppComponent appComponent;

  private Provider<KeyHolder> licensePlateProvider;

  private Provider<ViewModel> licensePlateViewModelProvider;

  private Provider<Context> contextProvider;

  private Provider<io.gallero.sdk.ui.view.interactor.CameraPermissionUseCase> interactorProvider;

  private Provider<ViewModel> baseViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

  private Provider<ViewModelProvider.Factory> viewModelFactory;

  private LicensePlateComponentImpl(
      LicensePlateModule licensePlateModuleParam,
      ViewModelFactoryModule viewModelModule,
      CameraPermissionModule cameraPermissionModule,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(licensePlateModuleParam, viewModelModule, cameraPermissionModule, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final LicensePlateModule licensePlateModuleParam,
      final ViewModelFactoryModule viewModelModule, final CameraPermissionModule cameraPermissionModule,
      final AppComponent appComponentParam) {
    // The KeyHolder comes from getImageFilters on each get. This field must be set before
    // KeyViewModelProvider.create receives it on the next line.
    this.licensePlateProvider = new LicensePlateProvider(appComponentParam);
    // DoubleCheck builds the camera view model on first get and returns the same instance for
    // every later get on this component.
    this.licensePlateViewModelProvider = DoubleCheck.provider(KeyViewModelProvider.create(licensePlateModuleParam, licensePlateProvider));
    this.contextProvider = new ContextProvider(appComponentParam);
    // Left uncached; caching happens one step later, at the permission view model that consumes
    // it.
    this.interactorProvider = io.gallero.sdk.ui.view.interactor.ContextInteractorFactory.create(contextProvider);
    this.baseViewModelProvider = DoubleCheck.provider(CameraPermissionViewModelProvider.create(cameraPermissionModule, interactorProvider));
    // builder(2) sizes the map for LicensePlateScannerCameraViewModel and PermissionViewModel,
    // each keyed to one of the cached providers above.
    this.viewModelProviders = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerCameraViewModel.class, licensePlateViewModelProvider).put(io.gallero.sdk.ui.view.base.PermissionViewModel.class, baseViewModelProvider).build();
    this.viewModelFactory = DoubleCheck.provider(ViewModelFactoryProvider.create(viewModelModule, viewModelProviders));
  }

  @Override
  public void inject(io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerFragment fragment) {
    injectLicensePlateView(fragment);
  }

  private io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerFragment injectLicensePlateView(
      io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerFragment instance) {
    // A null from getPdfExporter throws NullPointerException before any setter runs. Otherwise the
    // base factory is written first, then the cached screen factory.
    io.gallero.sdk.ui.view.base.BaseViewInjector.setViewModelFactory(instance, Preconditions.checkNotNullFromComponent(appComponent.getPdfExporter()));
    io.gallero.sdk.ui.view.licenseplate.LicensePlateViewInjector.setViewModelFactory(instance, viewModelFactory.get());
    return instance;
  }

  public static final class Builder {
    private LicensePlateModule licensePlateModule;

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
     * With no module setters, build defaults all three modules on first use and reuses them on
     * later builds. A missing appComponent makes checkBuilderRequirement throw
     * IllegalStateException.
     */
    public LicensePlateComponent build() {
      if (licensePlateModule == null) {
        this.licensePlateModule = new LicensePlateModule();
      }
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelFactoryModule();
      }
      if (cameraPermissionModule == null) {
        this.cameraPermissionModule = new CameraPermissionModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LicensePlateComponentImpl(licensePlateModule, viewModelModule, cameraPermissionModule, appComponent);
    }
  }

  /**
   * Asks getImageFilters on every get and caches nothing; a null result becomes
   * NullPointerException. ContextProvider below follows the same rule for getContext.
   */
  private static class LicensePlateProvider implements Provider<KeyHolder> {
    private final AppComponent appComponent;

    LicensePlateProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public KeyHolder get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getImageFilters());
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
