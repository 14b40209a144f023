/*
 * Builds a MultipleObjectsDetector from the SapManager via provideMultipleObjectsDetector; a null
 * result raises NullPointerException.
 */
package app.di12;

import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import multipleobjects.MultipleObjectsDetector;

public final class BarcodeProvider {
  public static MultipleObjectsDetector create(GalleroModule module, SapManager sapManager) {
    return Preconditions.checkNotNullFromProvides(module.provideMultipleObjectsDetector(sapManager));
  }
}
