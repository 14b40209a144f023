package app.di12;

import dagger.internal.Preconditions;

import io.gallero.sdk.core.pellevio.PelleVio;

/**
 * Holds only the module. get() and the static method make the same providePelleVio call.
 */
public final class PelleVioProvider implements javax.inject.Provider<PelleVio> {
  private final GalleroModule module;

  public PelleVioProvider(GalleroModule module) {
    this.module = module;
  }

  public static PelleVioProvider create(GalleroModule module) {
    return new PelleVioProvider(module);
  }

  public static PelleVio providePelleVio(GalleroModule module) {
    return Preconditions.checkNotNullFromProvides(module.providePelleVio());
  }

  @Override
  public PelleVio get() {
    // Asks the module again on every call.
    return providePelleVio(module);
  }
}
