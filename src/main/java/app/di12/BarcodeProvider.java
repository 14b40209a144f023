package app.di12;

import io.gallero.sap.SapManager;
import multipleobjects.MultipleObjectsDetector;

public final class BarcodeProvider implements yg.a_2<MultipleObjectsDetector> {
  /**
   * Only SapManager is needed.
   */
  public static MultipleObjectsDetector create(GalleroModule module, SapManager sapManager) {
    return nc.e_2.e(module.provideMultipleObjectsDetector(sapManager));
  }
}
