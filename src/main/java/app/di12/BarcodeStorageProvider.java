package app.di12;

import android.app.Application;
import app.scan.BarcodeStorage;
import dagger.internal.Preconditions;

/**
 * Asks the module on each call; the graph calls it from its getter.
 */
public final class BarcodeStorageProvider {
  public static BarcodeStorage create(GalleroModule module, Application application) {
    return Preconditions.checkNotNullFromProvides(module.provideAppStorage(application));
  }
}
