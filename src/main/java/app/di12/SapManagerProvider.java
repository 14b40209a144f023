/*
 * Supplies a SapManager by passing the Application from its provider to the module's
 * provideSapManager method, once per get() call.
 */
package app.di12;

import android.app.Application;
import dagger.internal.Preconditions;
import io.gallero.sap.SapManager;

/**
 * Makes the SapManager through the module on every get().
 */
public final class SapManagerProvider implements javax.inject.Provider<SapManager> {
  private final GalleroModule module;
  private final javax.inject.Provider<Application> applicationProvider;

  public SapManagerProvider(GalleroModule module, javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static SapManagerProvider create(GalleroModule module, javax.inject.Provider<Application> applicationProvider) {
    return new SapManagerProvider(module, applicationProvider);
  }

  /**
   * Several classes in this package take a SapManager through a Provider or a parameter. A null
   * from the module stops here with a NullPointerException.
   */
  public static SapManager provideSapManager(GalleroModule module, Application application) {
    return Preconditions.checkNotNullFromProvides(module.provideSapManager(application));
  }

  @Override
  public SapManager get() {
    // The Application is requested again on every call.
    return provideSapManager(module, applicationProvider.get());
  }
}
