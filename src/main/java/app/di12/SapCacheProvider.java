/*
 * Builds a BlurEstimator from the SapManager via provideImageProcessorStrategy; a null result
 * raises NullPointerException.
 */
package app.di12;

import dagger.internal.Preconditions;

import document.BlurEstimator;
import io.gallero.sap.SapManager;

public final class SapCacheProvider {
  public static BlurEstimator create(GalleroModule module, SapManager sapManager) {
    return Preconditions.checkNotNullFromProvides(module.provideImageProcessorStrategy(sapManager));
  }
}
