/*
 * Builds the androidx ViewModelProvider.Factory from a map keyed by ViewModel class, via
 * ViewModelFactoryModule.createViewModelFactory. The map values are Provider<ViewModel>, the type
 * that the ViewModel providers in this package implement, so the factory receives providers rather
 * than built ViewModels.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import java.util.Map;

public final class ViewModelFactoryProvider implements Provider<ViewModelProvider.Factory> {
  private final ViewModelFactoryModule module;

  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider;

  public ViewModelFactoryProvider(ViewModelFactoryModule module,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider) {
    this.module = module;
    this.mapProvider = mapProvider;
  }

  public static ViewModelProvider.Factory provideFactory(ViewModelFactoryModule module,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
    // A null factory from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.createViewModelFactory(map));
  }

  public static ViewModelFactoryProvider create(ViewModelFactoryModule module,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider) {
    return new ViewModelFactoryProvider(module, mapProvider);
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideFactory(module, mapProvider.get());
  }
}
