/*
 * Returns the SharedPreferences held by the Android module, asking its getSharedPreferences method
 * on each get().
 */
package app.di12;

import android.content.SharedPreferences;
import dagger.internal.Preconditions;

/**
 * Makes the SharedPreferences through the module on every get().
 */
public final class PreferencesProvider implements javax.inject.Provider<SharedPreferences> {
  private final AndroidModule module;

  public PreferencesProvider(AndroidModule module) {
    this.module = module;
  }

  public static PreferencesProvider create(AndroidModule module) {
    return new PreferencesProvider(module);
  }

  /**
   * Throws a NullPointerException when the module gives null, so consumers such as
   * SdkFileLocatorProvider never get null from here.
   */
  public static SharedPreferences provideSharedPreferences(AndroidModule module) {
    return Preconditions.checkNotNullFromProvides(module.getSharedPreferences());
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module);
  }
}
