/*
 * Supplies the StorageModule's getDefaultSettings, through either provideSession or get().
 * AppComponent2 wraps this provider in DoubleCheck.provider, so the module is asked once per
 * component; a null result raises NullPointerException.
 */
package app.di12;

import dagger.internal.Preconditions;

import app.scan.PageStorageSettings;

public final class SessionProvider implements javax.inject.Provider<PageStorageSettings> {
  private final StorageModule module;

  public SessionProvider(StorageModule module) {
    this.module = module;
  }

  public static SessionProvider create(StorageModule module) {
    return new SessionProvider(module);
  }

  public static PageStorageSettings provideSession(StorageModule module) {
    return Preconditions.checkNotNullFromProvides(module.getDefaultSettings());
  }

  @Override
  public PageStorageSettings get() {
    return provideSession(module);
  }
}
