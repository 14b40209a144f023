/*
 * Builds a ComposerProvider from the SapManager and two Lazy router handles through
 * provideComposerFactory, rejecting null. Because AppComponent2 passes DoubleCheck.lazy wrappers,
 * neither router is built by this call.
 */
package app.di12;

import dagger.internal.Preconditions;

import app.composer.ComposerProvider;
import app.composer.ComposerRouter;
import io.gallero.sap.SapManager;

public final class CameraSourceProvider {
  /**
   * The routers arrive as dagger.Lazy wrappers and are passed on unchanged.
   */
  public static ComposerProvider create(GalleroModule module, SapManager sapManager,
      dagger.Lazy<ComposerRouter> scannerFactory,
      dagger.Lazy<output.routing.ComposerRouter> metadataProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideComposerFactory(sapManager, scannerFactory, metadataProvider));
  }
}
