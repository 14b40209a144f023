/*
 * Supplies a PassportNfcReader from provideDefaultCache, either through the static provideConfig
 * or through get() when used as a provider. Both paths raise NullPointerException if the module
 * returns null.
 */
package app.di12;

import dagger.internal.Preconditions;

import passport2.PassportNfcReader;

public final class ConfigProvider implements javax.inject.Provider<PassportNfcReader> {
  private final GalleroModule module;

  public ConfigProvider(GalleroModule module) {
    this.module = module;
  }

  public static ConfigProvider create(GalleroModule module) {
    return new ConfigProvider(module);
  }

  public static PassportNfcReader provideConfig(GalleroModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideDefaultCache());
  }

  @Override
  public PassportNfcReader get() {
    // Asks the module again on every call. AppComponent2 wraps this provider in DoubleCheck.provider.
    return provideConfig(module);
  }
}
