/*
 * Assembles the view models for the generic document screen and hands their factory to a
 * GenericDocumentFragment. Builder.build only demands an AppComponent; the three modules default
 * when unset. initialize links three chains into one map. A scanner chain feeds a shared presenter
 * and the camera view model. A plugin set feeds the field list view model alongside that same
 * presenter. A context-based use case feeds the permission view model. inject writes the
 * AppComponent's base factory and then the cached screen factory into the fragment.
 */
package app.di6;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.injection.CameraPermissionModule;
import app.injection.CameraPermissionViewModelProvider;
import app.injection.GenericDocumentModule;
import app.injection.GenericDocumentUseCaseProvider;
import app.injection.GenericDocumentViewModelProvider;
import app.injection.GenericDocumentViewProvider;
import app.injection.HandlerSetProvider;
import app.injection.SettingsProvider;
import app.injection.ViewModelFactoryProvider;
import app.injection.ViewModelFactoryModule;

import app.result.ResultDescriptor;

import scan.document.DocumentScanner;

import java.util.Map;
import java.util.Set;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the generic document screen's view models and injects its fragment.
 */
public final class GenericDocumentComponentImpl implements GenericDocumentComponent {
  private final AppComponent appComponent;

  private Provider<DocumentScanner> primaryValidatorProvider;

  private Provider<DocumentScanner> secondaryValidatorProvider;

  private Provider<io.gallero.sdk.ui.view.genericdocument.GenericDocumentPresenter> genericDocumentViewProvider;

  private Provider<ViewModel> genericDocumentViewModelProvider;

  private Provider<Set<ResultDescriptor<Object>>> initializerSetProvider;

  private Provider<ResultDescriptor<Object>> initializerProvider;

  private Provider<ViewModel> listViewModelProvider;

  private Provider<Context> contextProvider;

  private Provider<io.gallero.sdk.ui.view.interactor.CameraPermissionUseCase> interactorProvider;

  private Provider<ViewModel> baseViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

  private Provider<ViewModelProvider.Factory> viewModelFactory;

  private GenericDocumentComponentImpl(
      GenericDocumentModule genericDocumentModuleParam,
      ViewModelFactoryModule viewModelModule,
      CameraPermissionModule cameraPermissionModule,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(genericDocumentModuleParam, viewModelModule, cameraPermissionModule, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final GenericDocumentModule genericDocumentModuleParam,
      final ViewModelFactoryModule viewModelModule, final CameraPermissionModule cameraPermissionModule,
      final AppComponent appComponentParam) {
    this.primaryValidatorProvider = new ValidatorProvider(appComponentParam);
    // The scanner from AppComponent is passed through SettingsProvider.create and cached. As a
    // result, the presenter and the camera view model below receive the same DocumentScanner
    // instance within this component.
    this.secondaryValidatorProvider = DoubleCheck.provider(SettingsProvider.create(genericDocumentModuleParam, primaryValidatorProvider));
    // Cached so that genericDocumentViewModelProvider and listViewModelProvider both draw one
    // presenter instance from this provider; the sharing rests on this DoubleCheck.
    this.genericDocumentViewProvider = DoubleCheck.provider(GenericDocumentViewProvider.create(genericDocumentModuleParam, secondaryValidatorProvider));
    this.genericDocumentViewModelProvider = DoubleCheck.provider(GenericDocumentViewModelProvider.create(genericDocumentModuleParam, genericDocumentViewProvider, secondaryValidatorProvider));
    this.initializerSetProvider = new InitializerSetProvider(appComponentParam);
    // The plugin set is read from AppComponent only when something asks this provider.
    // HandlerSetProvider yields a single ResultDescriptor from it, cached like the view models.
    this.initializerProvider = DoubleCheck.provider(HandlerSetProvider.create(genericDocumentModuleParam, initializerSetProvider));
    this.listViewModelProvider = DoubleCheck.provider(GenericDocumentUseCaseProvider.create(genericDocumentModuleParam, genericDocumentViewProvider, initializerProvider));
    this.contextProvider = new ContextProvider(appComponentParam);
    // Not cached; only the cached permission view model below consumes it.
    this.interactorProvider = io.gallero.sdk.ui.view.interactor.ContextInteractorFactory.create(contextProvider);
    this.baseViewModelProvider = DoubleCheck.provider(CameraPermissionViewModelProvider.create(cameraPermissionModule, interactorProvider));
    // builder(3) matches the three puts. GenericDocumentCameraViewModel,
    // GenericDocumentFieldListViewModel and PermissionViewModel each map to a DoubleCheck-cached
    // provider, so the same class key always resolves to one instance per component.
    this.viewModelProviders = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3).put(io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraViewModel.class, genericDocumentViewModelProvider).put(io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListViewModel.class, listViewModelProvider).put(io.gallero.sdk.ui.view.base.PermissionViewModel.class, baseViewModelProvider).build();
    // The factory is cached too, so repeated inject calls on this component hand every fragment
    // the same factory object.
    this.viewModelFactory = DoubleCheck.provider(ViewModelFactoryProvider.create(viewModelModule, viewModelProviders));
  }

  @Override
  public void inject(io.gallero.sdk.ui.view.genericdocument.GenericDocumentFragment fragment) {
    injectGenericDocumentView(fragment);
  }

  private io.gallero.sdk.ui.view.genericdocument.GenericDocumentFragment injectGenericDocumentView(io.gallero.sdk.ui.view.genericdocument.GenericDocumentFragment instance) {
    // getPdfExporter is checked before either setter runs, so a null there throws
    // NullPointerException and leaves the fragment untouched; the screen factory is written
    // second.
    io.gallero.sdk.ui.view.base.BaseViewInjector.setViewModelFactory(instance, Preconditions.checkNotNullFromComponent(appComponent.getPdfExporter()));
    io.gallero.sdk.ui.view.genericdocument.GenericDocumentViewInjector.setViewModelFactory(instance, viewModelFactory.get());
    return instance;
  }

  public static final class Builder {
    private GenericDocumentModule genericDocumentModule;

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
     * Only appComponent has a setter. Every module is defaulted on first build, and a missing
     * appComponent makes checkBuilderRequirement throw IllegalStateException.
     */
    public GenericDocumentComponent build() {
      if (genericDocumentModule == null) {
        this.genericDocumentModule = new GenericDocumentModule();
      }
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelFactoryModule();
      }
      if (cameraPermissionModule == null) {
        this.cameraPermissionModule = new CameraPermissionModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new GenericDocumentComponentImpl(genericDocumentModule, viewModelModule, cameraPermissionModule, appComponent);
    }
  }

  /**
   * Reads getPlugins on every get and caches nothing itself; a null set throws
   * NullPointerException.
   */
  private static class InitializerSetProvider implements Provider<Set<ResultDescriptor<Object>>> {
    private final AppComponent appComponent;

    InitializerSetProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Set<ResultDescriptor<Object>> get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPlugins());
    }
  }

  /**
   * getOcrEngine supplies the DocumentScanner. Like the other nested providers, this one asks
   * AppComponent on each get and turns a null result into NullPointerException.
   */
  private static class ValidatorProvider implements Provider<DocumentScanner> {
    private final AppComponent appComponent;

    ValidatorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DocumentScanner get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getOcrEngine());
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
