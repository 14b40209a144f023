package app.di12;

import android.content.SharedPreferences;

import app.ocr.OcrBlobsLocation;

/**
 * Gets OcrBlobsLocation from the module's key-value storage, backed by the preferences provider.
 */
public final class PreferencesStorageProvider implements yg.a_2<OcrBlobsLocation> {
  private final GalleroModule module;

  private final yg.a_2<SharedPreferences> preferencesProvider;

  public PreferencesStorageProvider(GalleroModule module,
      yg.a_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static PreferencesStorageProvider create(GalleroModule module,
      yg.a_2<SharedPreferences> preferencesProvider) {
    return new PreferencesStorageProvider(module, preferencesProvider);
  }

  public static OcrBlobsLocation provideStorage(GalleroModule module,
      SharedPreferences preferences) {
    return nc.e_2.e(module.provideKeyValueStorage(preferences));
  }

  @Override
  public OcrBlobsLocation get() {
    // Resolves SharedPreferences on every call. AppComponent2 also calls provideStorage directly.
    return provideStorage(module, preferencesProvider.get());
  }
}
