/*
 * Builds the license-plate ViewModel by handing a KeyHolder from keyProvider to
 * LicensePlateModule.createLicensePlateViewModel. get() resolves the KeyHolder on every call and
 * goes through the static provideViewModel, which also serves callers that already hold a
 * KeyHolder.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import keys.KeyHolder;

public final class KeyViewModelProvider implements Provider<ViewModel> {
  private final LicensePlateModule module;

  private final Provider<KeyHolder> keyProvider;

  public KeyViewModelProvider(LicensePlateModule module, Provider<KeyHolder> keyProvider) {
    this.module = module;
    this.keyProvider = keyProvider;
  }

  public static KeyViewModelProvider create(LicensePlateModule module,
      Provider<KeyHolder> keyProvider) {
    return new KeyViewModelProvider(module, keyProvider);
  }

  public static ViewModel provideViewModel(LicensePlateModule module, KeyHolder key) {
    // A null ViewModel from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.createLicensePlateViewModel(key));
  }

  @Override
  public ViewModel get() {
    return provideViewModel(module, keyProvider.get());
  }
}
