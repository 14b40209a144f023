package app.di12;

import app.scan.PageStorage;
import app.scan.PageStorageSettings;

/**
 * Builds PageStorage from PageStorageSettings. AppComponent2 passes it the same settings provider
 * it gives the draft storage.
 */
public final class ScanSettingsProvider implements yg.a_2<PageStorage> {
  private final StorageModule module;

  private final yg.a_2<PageStorageSettings> pageStorageSettingsProvider;

  public ScanSettingsProvider(StorageModule module,
      yg.a_2<PageStorageSettings> pageStorageSettingsProvider) {
    this.module = module;
    this.pageStorageSettingsProvider = pageStorageSettingsProvider;
  }

  public static ScanSettingsProvider create(StorageModule module,
      yg.a_2<PageStorageSettings> pageStorageSettingsProvider) {
    return new ScanSettingsProvider(module, pageStorageSettingsProvider);
  }

  public static PageStorage providePageStorage(StorageModule module,
      PageStorageSettings pageStorageSettings) {
    return nc.e_2.e(module.createPageStorageBackend(pageStorageSettings));
  }

  @Override
  public PageStorage get() {
    // Resolves the settings provider on every call before building the backend.
    return providePageStorage(module, pageStorageSettingsProvider.get());
  }
}
