/*
 * Hands out the Context held by the Android module, calling its getContext method on every get()
 * and rejecting a null result.
 */
package app.di12;

import android.content.Context;
import dagger.internal.Preconditions;

/**
 * Makes the Context through the module on every get().
 */
public final class ContextProvider implements javax.inject.Provider<Context> {
  private final AndroidModule module;

  public ContextProvider(AndroidModule module) {
    this.module = module;
  }

  public static ContextProvider create(AndroidModule module) {
    return new ContextProvider(module);
  }

  /**
   * Throws a NullPointerException when getContext returns null, so callers never receive null from
   * here.
   */
  public static Context provideContext(AndroidModule module) {
    return Preconditions.checkNotNullFromProvides(module.getContext());
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
