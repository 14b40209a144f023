package app.di12;

import app.composer.SinglePageComposer;
import app.scan.DocumentStoreStrategy;
import app.scan.PageFileManager;

/**
 * Builds the SinglePageComposer from the settings manager and the PageFileManager.
 */
public final class ProcessorProvider implements yg.a_2<SinglePageComposer> {
  private final GalleroModule module;

  private final yg.a_2<DocumentStoreStrategy> settingsManagerProvider;

  private final yg.a_2<PageFileManager> licenseProvider;

  public ProcessorProvider(GalleroModule module,
      yg.a_2<DocumentStoreStrategy> settingsManagerProvider,
      yg.a_2<PageFileManager> licenseProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.licenseProvider = licenseProvider;
  }

  public static ProcessorProvider create(GalleroModule module,
      yg.a_2<DocumentStoreStrategy> settingsManagerProvider,
      yg.a_2<PageFileManager> licenseProvider) {
    return new ProcessorProvider(module, settingsManagerProvider, licenseProvider);
  }

  /**
   * Argument order follows module.provideJpegComposer: settings manager first, then page file
   * manager.
   */
  public static SinglePageComposer provideJpegComposer(GalleroModule module,
      DocumentStoreStrategy settingsManager, PageFileManager documentStorageManager) {
    return nc.e_2.e(module.provideJpegComposer(settingsManager, documentStorageManager));
  }

  @Override
  public SinglePageComposer get() {
    // Both providers are resolved on every call. The settings manager provider asks the module
    // again each time.
    return provideJpegComposer(module, settingsManagerProvider.get(), licenseProvider.get());
  }
}
