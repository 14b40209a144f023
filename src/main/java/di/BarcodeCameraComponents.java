/*
 * Builds the batch barcode screen's view-model graph by hand. The constructor reuses the single
 * barcode screen's map of view-model providers and adds a memoized provider for the batch list's
 * view model. It then wraps the map in one memoized ViewModelProvider.Factory. inject hands that
 * factory to the batch fragment. Build the component through its Builder, which requires the
 * scanning module, the batch module and the app component before build succeeds.
 */
package di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.di6.AppComponent2;
import app.injection.BarcodeScanningModule;
import app.injection.BatchBarcodesModule;
import app.injection.CameraPermissionModule;
import app.injection.DispatchersModule;
import app.injection.ViewModelFactoryModule;
import app.injection.ViewModelFactoryProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui.view.barcode.BarcodeScanResultFlow;
import io.gallero.sdk.ui.view.barcode.BarcodeViewInjector;
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeListViewModel;
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeScannerFragment;
import io.gallero.sdk.ui.view.base.BaseViewInjector;

import java.util.Map;

import javax.inject.Provider;

/**
 * The batch barcode screen's graph: the single barcode screen's view models (see DaggerBarcodeCameraComponent) and the
 * batch list's view model (BatchBarcodesModule), sharing one scan session; injects the batch camera fragment.
 */
public final class BarcodeCameraComponents {
  private final AppComponent2 appComponent;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  @SuppressWarnings("unchecked")
  private BarcodeCameraComponents(BarcodeScanningModule barcodeScanningModule, BatchBarcodesModule batchBarcodesModule,
      ViewModelFactoryModule viewModelModule, CameraPermissionModule cameraPermissionModule,
      DispatchersModule dispatchersModule, AppComponent2 appComponentParam) {
    this.appComponent = appComponentParam;
    // Not memoized: each get() calls the module's barcodeScanningSession again. Both the batch
    // provider below and the barcode camera provider draw from this same Provider.
    Provider<BarcodeScanResultFlow> sessionProvider = barcodeScanningModule::barcodeScanningSession;
    // DoubleCheck makes the batch view model once per component, on its first get(). The mapper,
    // session and dispatchers are fetched only then.
    Provider<ViewModel> batchViewModelProvider = DoubleCheck.provider(() -> batchBarcodesModule.createBatchBarcodesViewModel(
        batchBarcodesModule.createFormattedBarcodeDataMapper(), sessionProvider.get(),
        dispatchersModule.createDispatchersProvider()));
    // Size 3 counts the two entries barcodeViewModels puts plus the batch entry added here. If
    // another view model is added, this count must grow with it.
    Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders =
        DaggerBarcodeCameraComponent.barcodeViewModels(3, barcodeScanningModule, sessionProvider, cameraPermissionModule,
            dispatchersModule, appComponentParam).put(BatchBarcodeListViewModel.class, batchViewModelProvider).build();
    // Memoized, so every inject on this component receives the same factory instance.
    this.viewModelFactory = DoubleCheck.provider(ViewModelFactoryProvider.create(viewModelModule, viewModelProviders));
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(BatchBarcodeScannerFragment fragment) {
    // The base factory comes from the app component's getPdfExporter. checkNotNullFromComponent
    // throws NullPointerException if that returns null, before the barcode factory below is set.
    BaseViewInjector.setViewModelFactory(fragment, Preconditions.checkNotNullFromComponent(appComponent.getPdfExporter()));
    // The first get() builds the factory; the view models themselves are created only when the
    // factory asks their providers.
    BarcodeViewInjector.setViewModelFactory(fragment, viewModelFactory.get());
  }

  public static final class Builder {
    private BarcodeScanningModule barcodeScanningModule;

    private BatchBarcodesModule batchBarcodesModule;

    private AppComponent2 appComponent;

    private Builder() {
    }

    public Builder barcodeScanningModule(BarcodeScanningModule barcodeScanningModule) {
      // checkNotNull throws NullPointerException at once on null, so a missing module shows up
      // here rather than at build.
      this.barcodeScanningModule = Preconditions.checkNotNull(barcodeScanningModule);
      return this;
    }

    public Builder batchBarcodesModule(BatchBarcodesModule batchBarcodesModule) {
      this.batchBarcodesModule = Preconditions.checkNotNull(batchBarcodesModule);
      return this;
    }

    public Builder appComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public BarcodeCameraComponents build() {
      // Each checkBuilderRequirement throws IllegalStateException if its setter was never called.
      // The modules are checked first, then the app component.
      Preconditions.checkBuilderRequirement(batchBarcodesModule, BatchBarcodesModule.class);
      Preconditions.checkBuilderRequirement(barcodeScanningModule, BarcodeScanningModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent2.class);
      // The factory, permission and dispatcher modules cannot be set from outside. Each build
      // creates fresh ones, so separate components share none of them.
      return new BarcodeCameraComponents(barcodeScanningModule, batchBarcodesModule, new ViewModelFactoryModule(),
          new CameraPermissionModule(), new DispatchersModule(), appComponent);
    }
  }
}
