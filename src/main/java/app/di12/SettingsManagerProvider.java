/*
 * Builds a DocumentStoreStrategy from a Context and SharedPreferences through
 * provideDocumentStoreStrategy. The provider form keeps providers for both inputs and resolves
 * them on each get(). AppComponent2.createSettingsManager calls the static provideSettingsManager
 * directly. A null from the module raises NullPointerException.
 */
package app.di12;

import dagger.internal.Preconditions;

import android.content.Context;
import android.content.SharedPreferences;

import app.scan.DocumentStoreStrategy;

public final class SettingsManagerProvider implements javax.inject.Provider<DocumentStoreStrategy> {
  private final GalleroModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  public SettingsManagerProvider(GalleroModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static SettingsManagerProvider create(GalleroModule module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new SettingsManagerProvider(module, contextProvider, preferencesProvider);
  }

  public static DocumentStoreStrategy provideSettingsManager(GalleroModule module, Context context,
      SharedPreferences prefs) {
    return Preconditions.checkNotNullFromProvides(module.provideDocumentStoreStrategy(context, prefs));
  }

  @Override
  public DocumentStoreStrategy get() {
    // Both inputs come from DoubleCheck providers in AppComponent2, so repeated calls pass the
    // same Context and SharedPreferences while the module runs each time.
    return provideSettingsManager(module, contextProvider.get(), preferencesProvider.get());
  }
}
