/*
 * Builds an SdkFileLocator through the module's provideBlobStoreStrategy method from the
 * Application and the SharedPreferences, both taken from providers on every get() call.
 * BlobCatalogProvider, BlobManagerProvider, ScannerFactory and StorageFactory each take an
 * SdkFileLocator provider, which this class can serve as.
 */
package app.di12;

import android.app.Application;
import android.content.SharedPreferences;
import app.scan.SdkFileLocator;
import dagger.internal.Preconditions;

/**
 * Makes the SdkFileLocator through the module on every get().
 */
public final class SdkFileLocatorProvider implements javax.inject.Provider<SdkFileLocator> {
  private final GalleroModule module;
  private final javax.inject.Provider<Application> applicationProvider;
  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  public SdkFileLocatorProvider(GalleroModule module, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static SdkFileLocatorProvider create(GalleroModule module, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new SdkFileLocatorProvider(module, applicationProvider, preferencesProvider);
  }

  /**
   * A null from provideBlobStoreStrategy raises a NullPointerException here.
   */
  public static SdkFileLocator provideSdkFileLocator(GalleroModule module, Application application, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(module.provideBlobStoreStrategy(application, preferences));
  }

  @Override
  public SdkFileLocator get() {
    // The application is resolved before the preferences, which matches the module method's
    // parameter order.
    return provideSdkFileLocator(module, applicationProvider.get(), preferencesProvider.get());
  }
}
