/*
 * Assembles the objects behind the polygon edit screen and hands them to an EditPolygonFragment.
 * Builder.build supplies default modules, demands an EditPageModule and an AppComponent, and the
 * constructor runs initialize once to link providers in dependency order. Providers backed by
 * AppComponent feed two use cases and a dispatcher provider. Those feed one cached
 * EditPolygonViewModel, which is keyed into a class map behind a cached ViewModelProvider.Factory.
 * inject then writes two factories into the fragment.
 */
package app.di6;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.injection.DetectionInteractorProvider;
import app.injection.DispatchersModule;
import app.injection.EditPageModule;
import app.injection.EditPageViewModelProvider;
import app.injection.InteractorProvider;
import app.injection.ServiceFactory;
import app.injection.ViewModelFactoryProvider;
import app.injection.ViewModelFactoryModule;

import app.scan.PageFileManager;

import dispatchers.DispatchersProvider;

import document.processing.PageImageProcessor;

import io.gallero.sdk.core.pellevio.PelleVio;

import java.util.Map;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the edit screen's view model and injects its fragment.
 */
public final class EditViewComponentImpl implements EditComponent {
  /**
   * Kept after initialize because each injection reads getPdfExporter from it directly rather than
   * through a provider field.
   */
  private final AppComponent appComponent;

  private Provider<io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase> interactorProvider;

  private Provider<PageImageProcessor> hostProvider;

  private Provider<PelleVio> detectorProvider;

  private Provider<PageFileManager> settingsProvider;

  private Provider<io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase> cropInteractorProvider;

  private Provider<DispatchersProvider> filterProvider;

  private Provider<ViewModel> viewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

  private Provider<ViewModelProvider.Factory> viewModelFactory;

  private EditViewComponentImpl(
      ViewModelFactoryModule viewModelModule,
      EditPageModule editPageModule,
      DispatchersModule dispatchersModule,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(viewModelModule, editPageModule, dispatchersModule, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final ViewModelFactoryModule viewModelModule,
      final EditPageModule editPageModule,
      final DispatchersModule dispatchersModule,
      final AppComponent appComponentParam) {
    // hostProvider is assigned inside the argument, so the field is set before
    // InteractorProvider.create receives it and both refer to the same HostProvider. The resulting
    // use case provider is not wrapped in DoubleCheck, so this component does not cache it.
    this.interactorProvider = InteractorProvider.create(editPageModule,
        this.hostProvider = new HostProvider(appComponentParam));
    this.detectorProvider = new DetectorProvider(appComponentParam);
    this.settingsProvider = new SettingsProvider(appComponentParam);
    // detectorProvider and settingsProvider must be assigned on the lines above first; swapping
    // the order would pass null fields into this factory.
    this.cropInteractorProvider = DetectionInteractorProvider.create(editPageModule,
        detectorProvider, settingsProvider);
    this.filterProvider = ServiceFactory.create(dispatchersModule);
    // DoubleCheck caches the first result. The first get builds the view model from the three
    // providers, and every later get on this component returns that same instance; a new component
    // builds a new one.
    this.viewModelProvider = DoubleCheck.provider(
        EditPageViewModelProvider.create(editPageModule, interactorProvider, cropInteractorProvider, filterProvider));
    // builder(1) sizes the map for its single entry, so a lookup under EditPolygonViewModel.class
    // reaches the cached view model above.
    this.viewModelProviders = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(io.gallero.sdk.ui.view.edit.EditPolygonViewModel.class, viewModelProvider).build();
    this.viewModelFactory = DoubleCheck.provider(ViewModelFactoryProvider.create(viewModelModule, viewModelProviders));
  }

  @Override
  public void inject(io.gallero.sdk.ui.view.edit.EditPolygonFragment fragment) {
    injectEditView(fragment);
  }

  private io.gallero.sdk.ui.view.edit.EditPolygonFragment injectEditView(io.gallero.sdk.ui.view.edit.EditPolygonFragment instance) {
    // The base factory comes from AppComponent and is set first, then the screen's own factory. If
    // getPdfExporter returns null, checkNotNullFromComponent throws NullPointerException before
    // either setter runs.
    io.gallero.sdk.ui.view.base.BaseViewInjector.setViewModelFactory(instance, Preconditions.checkNotNullFromComponent(appComponent.getPdfExporter()));
    io.gallero.sdk.ui.view.edit.EditViewInjector.setViewModelFactory(instance, viewModelFactory.get());
    return instance;
  }

  public static final class Builder {
    private ViewModelFactoryModule viewModelModule;

    private EditPageModule editPageModule;

    private DispatchersModule dispatchersModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder editPageModule(EditPageModule editPageModule) {
      // checkNotNull rejects null with NullPointerException, so a null module fails at this call
      // instead of at build.
      this.editPageModule = Preconditions.checkNotNull(editPageModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * ViewModelFactoryModule and DispatchersModule have no setters, so the first build creates
     * defaults for them and a second build on the same builder reuses those instances. A missing
     * editPageModule or appComponent makes checkBuilderRequirement throw IllegalStateException;
     * for example, builder().appComponent(c).build() fails on the EditPageModule check.
     */
    public EditComponent build() {
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelFactoryModule();
      }
      Preconditions.checkBuilderRequirement(editPageModule, EditPageModule.class);
      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new EditViewComponentImpl(viewModelModule, editPageModule, dispatchersModule, appComponent);
    }
  }

  /**
   * Each get asks AppComponent again and caches nothing, and checkNotNullFromComponent turns a
   * null result into NullPointerException. The two nested providers below work the same way for
   * their own accessors.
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

  private static class DetectorProvider implements Provider<PelleVio> {
    private final AppComponent appComponent;

    DetectorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PelleVio get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPelleVio());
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
}
