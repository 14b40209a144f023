package app.di12;

import document.BlurEstimator;
import io.gallero.sap.SapManager;

public final class SapCacheProvider implements yg.a_2<BlurEstimator> {
  /**
   * Only SapManager is needed.
   */
  public static BlurEstimator create(GalleroModule module, SapManager sapManager) {
    return nc.e_2.e(module.provideImageProcessorStrategy(sapManager));
  }
}
