/*
 * Builds the document camera screen's graph on top of the main graph given to its builder. The
 * constructor wraps the camera and permission view model providers in DoubleCheck, so each is
 * created at most once per component. It keys them by view model class in a two-entry map and
 * wraps a factory over that map. inject then hands a fragment two factories: one read from the
 * main graph and the one built here. A component can only be made through
 * builder().appComponent(...).build().
 */
package app.di6;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.injection.CameraModule;
import app.injection.CameraPermissionModule;
import app.injection.CameraPermissionViewModelProvider;
import app.injection.CameraViewModelProvider;
import app.injection.DispatchersModule;
import app.injection.ServiceFactory;
import app.injection.ViewModelFactoryModule;
import app.injection.ViewModelFactoryProvider;

import io.gallero.sdk.ui.view.interactor.ContextInteractorFactory;
import io.gallero.sdk.ui.view.interactor.EntityInteractorFactory;
import io.gallero.sdk.ui.view.interactor.LicenseInteractorFactory;
import io.gallero.sdk.ui.view.interactor.SettingsInteractorFactory;
import io.gallero.sdk.ui.view.interactor.ValidationInteractorFactory;

import java.util.Map;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the document scanner's camera and permission view models from the SDK's main graph and injects
 * its fragment.
 */
public final class DaggerCameraComponent implements CameraComponent {
  /**
   * The main graph is kept so that inject can read the base factory from it on every call.
   */
  private final AppComponent appComponent;

  /**
   * This is cached by DoubleCheck, so each inject on the same component gives the same factory.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private DaggerCameraComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
    // The main-graph getters are passed as method references, so a lookup happens only when a
    // provider asks for its value, not while the component is built. The six arguments fill
    // CameraViewModelProvider's slots by position.
    Provider<ViewModel> cameraViewModelProvider = DoubleCheck.provider(CameraViewModelProvider.create(
        new CameraModule(),
        appComponent::getPelleVio,
        ValidationInteractorFactory.create(appComponent::getDocumentStore),
        EntityInteractorFactory.create(appComponent::getLicenseValidator),
        LicenseInteractorFactory.create(appComponent::getImageProcessor),
        SettingsInteractorFactory.create(appComponent::getPageStorageProcessor),
        ServiceFactory.create(new DispatchersModule())));
    // The permission view model needs only the context, which is also passed as a deferred getter.
    Provider<ViewModel> permissionViewModelProvider = DoubleCheck.provider(CameraPermissionViewModelProvider.create(
        new CameraPermissionModule(), ContextInteractorFactory.create(appComponent::getContext)));
    // The map is sized for the two entries put below; the count should match the number of puts.
    Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2)
            .put(io.gallero.sdk.ui.view.camera.CameraViewModel.class, cameraViewModelProvider)
            .put(io.gallero.sdk.ui.view.base.PermissionViewModel.class, permissionViewModelProvider)
            .build();
    // The factory wraps the map provider, so view models are looked up in the map by class when
    // the factory is used.
    this.viewModelFactory = DoubleCheck.provider(ViewModelFactoryProvider.create(new ViewModelFactoryModule(), viewModelProviders));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(io.gallero.sdk.ui.view.camera.CameraFragment fragment) {
    // The base factory comes from the main graph and is checked here, because a component
    // dependency's getter could return null. checkNotNullFromComponent throws in that case.
    io.gallero.sdk.ui.view.base.BaseViewInjector.setViewModelFactory(fragment, Preconditions.checkNotNullFromComponent(appComponent.getPdfExporter()));
    // The camera-specific factory is this graph's own, and DoubleCheck makes it the same instance
    // on every call.
    io.gallero.sdk.ui.view.camera.CameraViewInjector.setViewModelFactory(fragment, viewModelFactory.get());
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected at once, so a missing graph fails here rather than at first use.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CameraComponent build() {
      // Throws if appComponent(...) was never called before build.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCameraComponent(appComponent);
    }
  }
}
