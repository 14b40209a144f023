/*
 * Produces a DraftSnappingStorage by taking PageStorageSettings from its provider and passing them
 * to the storage module's createPageStorage method on each get() call.
 */
package app.di12;

import app.scan.DraftSnappingStorage;
import app.scan.PageStorageSettings;
import dagger.internal.Preconditions;

/**
 * Makes the DraftSnappingStorage through the module on every get().
 */
public final class DraftStorageProvider implements javax.inject.Provider<DraftSnappingStorage> {
  private final StorageModule module;
  private final javax.inject.Provider<PageStorageSettings> pageStorageSettingsProvider;

  public DraftStorageProvider(StorageModule module, javax.inject.Provider<PageStorageSettings> pageStorageSettingsProvider) {
    this.module = module;
    this.pageStorageSettingsProvider = pageStorageSettingsProvider;
  }

  public static DraftStorageProvider create(StorageModule module, javax.inject.Provider<PageStorageSettings> pageStorageSettingsProvider) {
    return new DraftStorageProvider(module, pageStorageSettingsProvider);
  }

  /**
   * Callers that already have the settings can use this static route. A null from
   * createPageStorage raises a NullPointerException.
   */
  public static DraftSnappingStorage provideDraftSnappingStorage(StorageModule module, PageStorageSettings pageStorageSettings) {
    return Preconditions.checkNotNullFromProvides(module.createPageStorage(pageStorageSettings));
  }

  @Override
  public DraftSnappingStorage get() {
    // Settings are fetched fresh on every call, and the module is asked again with whatever the
    // settings provider returns at that moment.
    return provideDraftSnappingStorage(module, pageStorageSettingsProvider.get());
  }
}
