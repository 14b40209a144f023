/*
 * Assembles the view models for the health insurance card camera screen and hands their factory to
 * a HealthInsuranceCardCameraFragment. Builder.build only demands an AppComponent and defaults the
 * three modules. initialize links a scanner from AppComponent to a cached card view model, and
 * links the context through a use case to a cached permission view model. It then puts both view
 * models in a two-entry map behind a cached factory. inject writes the base factory from
 * AppComponent and then that screen factory into the fragment.
 */
package app.di6;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.injection.CameraPermissionModule;
import app.injection.CameraPermissionViewModelProvider;
import app.injection.HealthInsuranceCardModule;
import app.injection.LifecycleViewModelProvider;
import app.injection.ViewModelFactoryProvider;
import app.injection.ViewModelFactoryModule;

import healthcard.HealthInsuranceCardScanner;

import java.util.Map;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the health insurance card screen's view models and injects its fragment.
 */
public final class HicComponentImpl implements HicComponent {
  private final AppComponent appComponent;

  private Provider<HealthInsuranceCardScanner> validatorProvider;

  private Provider<ViewModel> hicViewModelProvider;

  private Provider<Context> contextProvider;

  private Provider<io.gallero.sdk.ui.view.interactor.CameraPermissionUseCase> interactorProvider;

  private Provider<ViewModel> baseViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

  private Provider<ViewModelProvider.Factory> viewModelFactory;

  private HicComponentImpl(
      HealthInsuranceCardModule healthInsuranceCardModuleParam,
      ViewModelFactoryModule viewModelModule,
      CameraPermissionModule cameraPermissionModule,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(healthInsuranceCardModuleParam, viewModelModule, cameraPermissionModule, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final HealthInsuranceCardModule healthInsuranceCardModuleParam,
      final ViewModelFactoryModule viewModelModule, final CameraPermissionModule cameraPermissionModule,
      final AppComponent appComponentParam) {
    // Each get asks getGalleryImporter for the scanner. This provider must be assigned before the
    // next line passes it to LifecycleViewModelProvider.create.
    this.validatorProvider = new ValidatorProvider(appComponentParam);
    // DoubleCheck makes the first get build the card view model; later gets on this component
    // return that instance.
    this.hicViewModelProvider = DoubleCheck.provider(LifecycleViewModelProvider.create(healthInsuranceCardModuleParam, validatorProvider));
    this.contextProvider = new ContextProvider(appComponentParam);
    // The use case provider is not cached; only the permission view model built from it is.
    this.interactorProvider = io.gallero.sdk.ui.view.interactor.ContextInteractorFactory.create(contextProvider);
    this.baseViewModelProvider = DoubleCheck.provider(CameraPermissionViewModelProvider.create(cameraPermissionModule, interactorProvider));
    // builder(2) sizes the map for its two keys, HealthInsuranceCardCameraViewModel and
    // PermissionViewModel, each bound to a cached provider.
    this.viewModelProviders = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraViewModel.class, hicViewModelProvider).put(io.gallero.sdk.ui.view.base.PermissionViewModel.class, baseViewModelProvider).build();
    this.viewModelFactory = DoubleCheck.provider(ViewModelFactoryProvider.create(viewModelModule, viewModelProviders));
  }

  @Override
  public void inject(io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraFragment fragment) {
    injectHicView(fragment);
  }

  private io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraFragment injectHicView(
      io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraFragment instance) {
    // getPdfExporter is evaluated before either setter, so a null there throws
    // NullPointerException and leaves the fragment unset; the screen factory goes in second.
    io.gallero.sdk.ui.view.base.BaseViewInjector.setViewModelFactory(instance, Preconditions.checkNotNullFromComponent(appComponent.getPdfExporter()));
    io.gallero.sdk.ui.view.hic.HicViewInjector.setViewModelFactory(instance, viewModelFactory.get());
    return instance;
  }

  public static final class Builder {
    private HealthInsuranceCardModule healthInsuranceCardModule;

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
     * The modules have no setters and are defaulted on first build; a second build on the same
     * builder reuses them. Without appComponent, checkBuilderRequirement throws
     * IllegalStateException.
     */
    public HicComponent build() {
      if (healthInsuranceCardModule == null) {
        this.healthInsuranceCardModule = new HealthInsuranceCardModule();
      }
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelFactoryModule();
      }
      if (cameraPermissionModule == null) {
        this.cameraPermissionModule = new CameraPermissionModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new HicComponentImpl(healthInsuranceCardModule, viewModelModule, cameraPermissionModule, appComponent);
    }
  }

  /**
   * Resolved on each get with no caching; a null from getGalleryImporter becomes
   * NullPointerException. ContextProvider below does the same with getContext.
   */
  private static class ValidatorProvider implements Provider<HealthInsuranceCardScanner> {
    private final AppComponent appComponent;

    ValidatorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HealthInsuranceCardScanner get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getGalleryImporter());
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
