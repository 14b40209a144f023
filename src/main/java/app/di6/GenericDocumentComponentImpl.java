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
import app.injection.ViewModelModule;

import app.result.ResultDescriptor;

import scan.document.DocumentScanner;

import java.util.Map;
import java.util.Set;

import nc.c_2;
import nc.d_2;
import nc.e_2;

import yg.a_2;

/**
 * Wires the generic document screen's view models and injects its fragment.
 */
public final class GenericDocumentComponentImpl implements GenericDocumentComponent {
  /**
   * Held for inject; initialize uses the constructor argument instead.
   */
  private final AppComponent appComponent;

  private a_2<DocumentScanner> primaryValidatorProvider;

  private a_2<DocumentScanner> secondaryValidatorProvider;

  private a_2<io.gallero.sdk.ui.view.genericdocument.l_2> genericDocumentViewProvider;

  private a_2<ViewModel> genericDocumentViewModelProvider;

  private a_2<Set<ResultDescriptor<Object>>> initializerSetProvider;

  private a_2<ResultDescriptor<Object>> initializerProvider;

  private a_2<ViewModel> listViewModelProvider;

  private a_2<Context> contextProvider;

  private a_2<io.gallero.sdk.ui.view.interactor.a_2> interactorProvider;

  private a_2<ViewModel> baseViewModelProvider;

  private a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> viewModelProviders;

  private a_2<ViewModelProvider.Factory> viewModelFactory;

  private GenericDocumentComponentImpl(
      GenericDocumentModule genericDocumentModuleParam,
      ViewModelModule viewModelModule,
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
      final ViewModelModule viewModelModule, final CameraPermissionModule cameraPermissionModule,
      final AppComponent appComponentParam) {
    this.primaryValidatorProvider = new ValidatorProvider(appComponentParam);
    // The secondary scanner is built from the primary; the view and the document view model below
    // take the secondary, never the primary.
    this.secondaryValidatorProvider = c_2.b(SettingsProvider.create(genericDocumentModuleParam, primaryValidatorProvider));
    // Must follow the secondary scanner assignment, which it takes as input.
    this.genericDocumentViewProvider = c_2.b(GenericDocumentViewProvider.create(genericDocumentModuleParam, secondaryValidatorProvider));
    // Needs both the view provider and the secondary scanner, so it has to stay after both lines
    // above.
    this.genericDocumentViewModelProvider = c_2.b(GenericDocumentViewModelProvider.create(genericDocumentModuleParam, genericDocumentViewProvider, secondaryValidatorProvider));
    this.initializerSetProvider = new InitializerSetProvider(appComponentParam);
    // Wraps the set provider from the line above; reordering would pass a null field.
    this.initializerProvider = c_2.b(HandlerSetProvider.create(genericDocumentModuleParam, initializerSetProvider));
    // The list view model shares the same view provider as the document view model, plus the
    // provider from the line above.
    this.listViewModelProvider = c_2.b(GenericDocumentUseCaseProvider.create(genericDocumentModuleParam, genericDocumentViewProvider, initializerProvider));
    this.contextProvider = new ContextProvider(appComponentParam);
    // contextProvider must already be assigned, which the line above does.
    this.interactorProvider = io.gallero.sdk.ui.view.interactor.b_2.a(contextProvider);
    this.baseViewModelProvider = c_2.b(CameraPermissionViewModelProvider.create(cameraPermissionModule, interactorProvider));
    // Three entries, matching the count 3 passed first; the base key maps to the camera permission
    // view model, as in the other screens' components.
    this.viewModelProviders = d_2.<Class<? extends ViewModel>, ViewModel>b(3).c(io.gallero.sdk.ui.view.genericdocument.j_2.class, genericDocumentViewModelProvider).c(io.gallero.sdk.ui.view.genericdocument.list.h_2.class, listViewModelProvider).c(io.gallero.sdk.ui.view.base.j_2.class, baseViewModelProvider).b();
    // Needs the complete three-entry map, so it stays last.
    this.viewModelFactory = c_2.b(ViewModelFactoryProvider.create(viewModelModule, viewModelProviders));
  }

  @Override
  public void inject(io.gallero.sdk.ui.view.genericdocument.h_2 fragment) {
    injectGenericDocumentView(fragment);
  }

  private io.gallero.sdk.ui.view.genericdocument.h_2 injectGenericDocumentView(io.gallero.sdk.ui.view.genericdocument.h_2 instance) {
    io.gallero.sdk.ui.view.base.c_2.a(instance, e_2.d(appComponent.baseFragmentDependency()));
    io.gallero.sdk.ui.view.genericdocument.b_2.a(instance, viewModelFactory.get());
    return instance;
  }

  /**
   * Only appComponent has a setter, so build always creates all three modules itself.
   */
  public static final class Builder {
    private GenericDocumentModule genericDocumentModule;

    private ViewModelModule viewModelModule;

    private CameraPermissionModule cameraPermissionModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = e_2.b(appComponent);
      return this;
    }

    public GenericDocumentComponent build() {
      if (genericDocumentModule == null) {
        this.genericDocumentModule = new GenericDocumentModule();
      }
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelModule();
      }
      if (cameraPermissionModule == null) {
        this.cameraPermissionModule = new CameraPermissionModule();
      }
      // appComponent is the one input without a default and must be set before build.
      e_2.a(appComponent, AppComponent.class);
      return new GenericDocumentComponentImpl(genericDocumentModule, viewModelModule, cameraPermissionModule, appComponent);
    }
  }

  /**
   * Each get() asks appComponent for the set again rather than storing it.
   */
  private static class InitializerSetProvider implements a_2<Set<ResultDescriptor<Object>>> {
    private final AppComponent appComponent;

    InitializerSetProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Set<ResultDescriptor<Object>> get() {
      return e_2.d(appComponent.resultDescriptors());
    }
  }

  private static class ValidatorProvider implements a_2<DocumentScanner> {
    private final AppComponent appComponent;

    ValidatorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DocumentScanner get() {
      return e_2.d(appComponent.documentScanner());
    }
  }

  private static class ContextProvider implements a_2<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return e_2.d(appComponent.context());
    }
  }
}
