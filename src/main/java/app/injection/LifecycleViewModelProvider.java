/*
 * Builds the health-insurance-card ViewModel from a HealthInsuranceCardScanner supplied by
 * stateProvider, delegating to HealthInsuranceCardModule.createHealthInsuranceCardViewModel. get()
 * fetches the scanner on each call and passes it through the static provideViewModel, which can
 * also be used with a scanner the caller already holds.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import dagger.internal.Preconditions;
import healthcard.HealthInsuranceCardScanner;
import javax.inject.Provider;

public final class LifecycleViewModelProvider implements Provider<ViewModel> {
  private final HealthInsuranceCardModule module;

  private final Provider<HealthInsuranceCardScanner> stateProvider;

  public LifecycleViewModelProvider(HealthInsuranceCardModule module,
      Provider<HealthInsuranceCardScanner> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static LifecycleViewModelProvider create(HealthInsuranceCardModule module,
      Provider<HealthInsuranceCardScanner> stateProvider) {
    return new LifecycleViewModelProvider(module, stateProvider);
  }

  public static ViewModel provideViewModel(HealthInsuranceCardModule module,
      HealthInsuranceCardScanner state) {
    // checkNotNull makes a null from the module fail immediately with NullPointerException.
    return Preconditions.checkNotNull(module.createHealthInsuranceCardViewModel(state));
  }

  @Override
  public ViewModel get() {
    return provideViewModel(module, stateProvider.get());
  }
}
