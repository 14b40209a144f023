package app.di12;

import app.camera.CameraUiSettings;

public final class ResourceProvider implements yg.a_2<CameraUiSettings> {
  /**
   * Needs nothing but the module.
   */
  public static CameraUiSettings provideResource(GalleroModule module) {
    return nc.e_2.e(module.provideFeatureSettings());
  }
}
