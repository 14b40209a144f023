package app.di12;

import app.scan.PageStorageSettings;

/**
 * Supplies the module's default PageStorageSettings and takes no other input.
 */
public final class SessionProvider implements yg.a_2<PageStorageSettings> {
  private final StorageModule module;

  public SessionProvider(StorageModule module) {
    this.module = module;
  }

  public static SessionProvider create(StorageModule module) {
    return new SessionProvider(module);
  }

  public static PageStorageSettings provideSession(StorageModule module) {
    return nc.e_2.e(module.getDefaultSettings());
  }

  @Override
  public PageStorageSettings get() {
    // Calls getDefaultSettings() again on every request.
    return provideSession(module);
  }
}
