package app.di12;

import app.composer.ComposerProvider;
import app.composer.ComposerRouter;
import io.gallero.sap.SapManager;
import output.routing.OutputRouter;

public final class CameraSourceProvider implements yg.a_2<ComposerProvider> {
  /**
   * The routers arrive as mc.a_2 wrappers and are passed on unchanged.
   */
  public static ComposerProvider create(GalleroModule module, SapManager sapManager,
      mc.a_2<ComposerRouter> scannerFactory,
      mc.a_2<OutputRouter> metadataProvider) {
    return nc.e_2.e(module.provideComposerFactory(sapManager, scannerFactory, metadataProvider));
  }
}
