/*
 * Dagger factory for the Application: get() goes through the static provideApplication, which asks
 * the module each time and throws if it returns null; nothing is cached.
 */
package app.di12;

import android.app.Application;
import dagger.internal.Preconditions;

/**
 * Makes the Application through the module on every get().
 */
public final class ApplicationProvider implements javax.inject.Provider<Application> {
  private final AndroidModule module;

  public ApplicationProvider(AndroidModule module) {
    this.module = module;
  }

  public static ApplicationProvider create(AndroidModule module) {
    return new ApplicationProvider(module);
  }

  public static Application provideApplication(AndroidModule module) {
    return Preconditions.checkNotNullFromProvides(module.getApplication());
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }
}
