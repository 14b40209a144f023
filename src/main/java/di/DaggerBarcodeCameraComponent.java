/*
 * Builds the single barcode screen's view-model graph by hand. barcodeViewModels makes memoized
 * providers for the barcode camera and camera-permission view models, keyed by class. The
 * constructor turns that map into one memoized ViewModelProvider.Factory, and inject hands it to
 * the fragment. The batch graph reuses barcodeViewModels and adds its own entry before building
 * the map.
 */
package di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.di6.AppComponent2;
import app.injection.BarcodeScanningModule;
import app.injection.CameraPermissionModule;
import app.injection.CameraPermissionViewModelProvider;
import app.injection.DispatchersModule;
import app.injection.ViewModelFactoryModule;
import app.injection.ViewModelFactoryProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel;
import io.gallero.sdk.ui.view.barcode.BarcodeScanResultFlow;
import io.gallero.sdk.ui.view.barcode.BarcodeViewInjector;
import io.gallero.sdk.ui.view.base.BaseViewInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CaptureInteractorFactory;
import io.gallero.sdk.ui.view.interactor.ContextInteractorFactory;
import io.gallero.sdk.ui.view.interactor.DetectionInteractorFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Wires the single barcode screen's view models (the barcode camera view model on the SDK's barcode
 * detector, the camera-permission view model) and injects its fragment.
 */
public final class DaggerBarcodeCameraComponent implements BarcodeCameraComponent {
  private final AppComponent2 appComponent;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  @SuppressWarnings("unchecked")
  private DaggerBarcodeCameraComponent(BarcodeScanningModule barcodeScanningModule,
      ViewModelFactoryModule viewModelModule, CameraPermissionModule cameraPermissionModule,
      DispatchersModule dispatchersModule, AppComponent2 appComponentParam) {
    this.appComponent = appComponentParam;
    // Size 2 matches the two entries barcodeViewModels puts. Here the session provider is a plain
    // method reference, so each get() calls the module again.
    Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders = barcodeViewModels(2,
        barcodeScanningModule, barcodeScanningModule::barcodeScanningSession, cameraPermissionModule, dispatchersModule,
        appComponentParam).build();
    // DoubleCheck memoizes the factory, so repeated inject calls on one component share it.
    this.viewModelFactory = DoubleCheck.provider(ViewModelFactoryProvider.create(viewModelModule, viewModelProviders));
  }

  /**
   * The single barcode screen's view models (the barcode camera view model on the given scan session, the
   * camera-permission view model), keyed by class; the batch graph (BarcodeCameraComponents) adds its list's.
   */
  static MapProviderFactory.Builder<Class<? extends ViewModel>, ViewModel> barcodeViewModels(int size,
      BarcodeScanningModule barcodeScanningModule, Provider<BarcodeScanResultFlow> sessionProvider,
      CameraPermissionModule cameraPermissionModule, DispatchersModule dispatchersModule,
      AppComponent2 appComponentParam) {
    // Memoized: the view model and its inputs are created once per provider, on first get(). The
    // recognizer check throws NullPointerException if the app component returns null.
    Provider<ViewModel> barcodeViewModelProvider = DoubleCheck.provider(() -> barcodeScanningModule.createBarcodeViewModel(
        Preconditions.checkNotNullFromComponent(appComponentParam.getGenericTextRecognizer()),
        CaptureInteractorFactory.create(appComponentParam::getAppSettings, appComponentParam::getFileIOProcessor).get(),
        DetectionInteractorFactory.create(appComponentParam::getAppSettings, appComponentParam::getFileIOProcessor).get(),
        sessionProvider.get(),
        dispatchersModule.createDispatchersProvider()));
    // Also memoized, so each graph builds at most one permission view model; its interactor gets
    // the app context through a method reference.
    Provider<ViewModel> permissionViewModelProvider = DoubleCheck.provider(CameraPermissionViewModelProvider.create(
        cameraPermissionModule, ContextInteractorFactory.create(appComponentParam::getContext)));
    return MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(size)
        .put(BarcodeCameraViewModel.class, barcodeViewModelProvider)
        .put(PermissionViewModel.class, permissionViewModelProvider);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(io.gallero.sdk.ui.view.barcode.BarcodeCameraFragment fragment) {
    // The base factory is the app component's getPdfExporter result. A null there throws before
    // the barcode-specific factory below is set.
    BaseViewInjector.setViewModelFactory(fragment, Preconditions.checkNotNullFromComponent(appComponent.getPdfExporter()));
    BarcodeViewInjector.setViewModelFactory(fragment, viewModelFactory.get());
  }

  public static final class Builder {
    private BarcodeScanningModule barcodeScanningModule;

    private AppComponent2 appComponent;

    private Builder() {
    }

    public Builder barcodeScanningModule(BarcodeScanningModule barcodeScanningModule) {
      // Rejects null at once with NullPointerException instead of waiting for build.
      this.barcodeScanningModule = Preconditions.checkNotNull(barcodeScanningModule);
      return this;
    }

    public Builder appComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public BarcodeCameraComponent build() {
      // Throws IllegalStateException if either required setter was never called.
      Preconditions.checkBuilderRequirement(barcodeScanningModule, BarcodeScanningModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent2.class);
      // The factory, permission and dispatcher modules are created fresh on each build and cannot
      // be supplied from outside.
      return new DaggerBarcodeCameraComponent(barcodeScanningModule, new ViewModelFactoryModule(),
          new CameraPermissionModule(), new DispatchersModule(), appComponent);
    }
  }
}
