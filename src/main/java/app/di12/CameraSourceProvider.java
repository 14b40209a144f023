package app.di12;

import dagger.internal.Preconditions;

import app.composer.ComposerProvider;
import app.composer.ComposerRouter;
import io.gallero.sap.SapManager;
import output.routing.OutputRouter;

public final class CameraSourceProvider implements javax.inject.Provider<ComposerProvider> {
  /**
   * The routers arrive as dagger.Lazy wrappers and are passed on unchanged.
   */
  public static ComposerProvider create(GalleroModule module, SapManager sapManager,
      dagger.Lazy<ComposerRouter> scannerFactory,
      dagger.Lazy<OutputRouter> metadataProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideComposerFactory(sapManager, scannerFactory, metadataProvider));
  }
}
