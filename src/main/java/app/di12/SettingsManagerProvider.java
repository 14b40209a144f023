package app.di12;

import android.content.Context;
import android.content.SharedPreferences;

import app.scan.DocumentStoreStrategy;

/**
 * Builds the DocumentStoreStrategy from Context and SharedPreferences. Several composers and
 * AppComponent2 getters depend on it.
 */
public final class SettingsManagerProvider implements yg.a_2<DocumentStoreStrategy> {
  private final GalleroModule module;

  private final yg.a_2<Context> contextProvider;

  private final yg.a_2<SharedPreferences> preferencesProvider;

  public SettingsManagerProvider(GalleroModule module, yg.a_2<Context> contextProvider,
      yg.a_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static SettingsManagerProvider create(GalleroModule module,
      yg.a_2<Context> contextProvider, yg.a_2<SharedPreferences> preferencesProvider) {
    return new SettingsManagerProvider(module, contextProvider, preferencesProvider);
  }

  /**
   * AppComponent2 calls this directly from createSettingsManager(), bypassing its
   * settingsManagerProvider field.
   */
  public static DocumentStoreStrategy provideSettingsManager(GalleroModule module, Context context,
      SharedPreferences prefs) {
    return nc.e_2.e(module.provideDocumentStoreStrategy(context, prefs));
  }

  @Override
  public DocumentStoreStrategy get() {
    // Context and preferences are resolved on every call, so every request goes back to the
    // module.
    return provideSettingsManager(module, contextProvider.get(), preferencesProvider.get());
  }
}
