/*
 * Supplies an OcrBlobsLocation made by provideKeyValueStorage, from preferences passed in directly
 * or, through get(), from a stored preferences provider. A null result raises
 * NullPointerException.
 */
package app.di12;

import dagger.internal.Preconditions;

import android.content.SharedPreferences;

import app.ocr.OcrBlobsLocation;

public final class PreferencesStorageProvider implements javax.inject.Provider<OcrBlobsLocation> {
  private final GalleroModule module;

  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  public PreferencesStorageProvider(GalleroModule module,
      javax.inject.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static PreferencesStorageProvider create(GalleroModule module,
      javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesStorageProvider(module, preferencesProvider);
  }

  public static OcrBlobsLocation provideStorage(GalleroModule module,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(module.provideKeyValueStorage(preferences));
  }

  @Override
  public OcrBlobsLocation get() {
    // AppComponent2 does not memoize this provider, so each get() calls the module again, although
    // the SharedPreferences it passes comes from a DoubleCheck provider and stays the same.
    return provideStorage(module, preferencesProvider.get());
  }
}
