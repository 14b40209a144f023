/*
 * Returns provideFeatureSettings as CameraUiSettings, rejecting null with NullPointerException.
 */
package app.di12;

import dagger.internal.Preconditions;

import app.camera.CameraUiSettings;

public final class ResourceProvider {
  public static CameraUiSettings provideResource(GalleroModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideFeatureSettings());
  }
}
