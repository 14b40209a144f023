/*
 * Builds a PageStorage from PageStorageSettings through the StorageModule's
 * createPageStorageBackend, either as a static call or as a provider that resolves the settings on
 * each get(). A null result raises NullPointerException.
 */
package app.di12;

import dagger.internal.Preconditions;

import app.scan.PageStorage;
import app.scan.PageStorageSettings;

public final class ScanSettingsProvider implements javax.inject.Provider<PageStorage> {
  private final StorageModule module;

  private final javax.inject.Provider<PageStorageSettings> pageStorageSettingsProvider;

  public ScanSettingsProvider(StorageModule module,
      javax.inject.Provider<PageStorageSettings> pageStorageSettingsProvider) {
    this.module = module;
    this.pageStorageSettingsProvider = pageStorageSettingsProvider;
  }

  public static ScanSettingsProvider create(StorageModule module,
      javax.inject.Provider<PageStorageSettings> pageStorageSettingsProvider) {
    return new ScanSettingsProvider(module, pageStorageSettingsProvider);
  }

  public static PageStorage providePageStorage(StorageModule module,
      PageStorageSettings pageStorageSettings) {
    return Preconditions.checkNotNullFromProvides(module.createPageStorageBackend(pageStorageSettings));
  }

  @Override
  public PageStorage get() {
    // AppComponent2 passes the DoubleCheck-wrapped settings provider and also wraps this provider,
    // so the settings and the storage are each requested from the module once per component.
    return providePageStorage(module, pageStorageSettingsProvider.get());
  }
}
