/*
 * Builds the PageProcessor from a PelleVio, a PageStorage, a DraftSnappingStorage,
 * PageStorageSettings, an ImageFilterProcessor and a BitmapCodec through
 * providePageStorageProcessor. As a provider, it stores one provider per input and resolves all
 * six on each get(). The static providePageProcessor serves callers that already hold the values.
 * A null result raises NullPointerException.
 */
package app.di12;

import dagger.internal.Preconditions;

import io.gallero.sdk.core.pellevio.PelleVio;
import app.scan.DraftSnappingStorage;
import app.scan.PageProcessor;
import app.scan.PageStorage;
import app.scan.PageStorageSettings;
import imagestore.BitmapCodec;
import document.ImageFilterProcessor;

public final class ScannerFactoryProvider implements javax.inject.Provider<PageProcessor> {
  private final GalleroModule module;

  /**
   * In AppComponent2 this is the unmemoized PelleVioProvider, so every get() makes a new
   * providePelleVio call, while the five other providers passed there are DoubleCheck wrappers.
   */
  private final javax.inject.Provider<PelleVio> pelleVioProvider;

  private final javax.inject.Provider<PageStorage> pageStorageProvider;

  private final javax.inject.Provider<DraftSnappingStorage> draftSnappingStorageProvider;

  private final javax.inject.Provider<PageStorageSettings> pageStorageSettingsProvider;

  private final javax.inject.Provider<ImageFilterProcessor> imageFilterProcessorProvider;

  private final javax.inject.Provider<BitmapCodec> bitmapCodecProvider;

  /**
   * Only stores the providers and calls none of them, so AppComponent2 can wire this provider in
   * initialize before any value exists.
   */
  public ScannerFactoryProvider(GalleroModule module,
      javax.inject.Provider<PelleVio> pelleVioProvider,
      javax.inject.Provider<PageStorage> pageStorageProvider,
      javax.inject.Provider<DraftSnappingStorage> draftSnappingStorageProvider,
      javax.inject.Provider<PageStorageSettings> pageStorageSettingsProvider,
      javax.inject.Provider<ImageFilterProcessor> imageFilterProcessorProvider,
      javax.inject.Provider<BitmapCodec> bitmapCodecProvider) {
    this.module = module;
    this.pelleVioProvider = pelleVioProvider;
    this.pageStorageProvider = pageStorageProvider;
    this.draftSnappingStorageProvider = draftSnappingStorageProvider;
    this.pageStorageSettingsProvider = pageStorageSettingsProvider;
    this.imageFilterProcessorProvider = imageFilterProcessorProvider;
    this.bitmapCodecProvider = bitmapCodecProvider;
  }

  public static ScannerFactoryProvider create(GalleroModule module,
      javax.inject.Provider<PelleVio> pelleVioProvider,
      javax.inject.Provider<PageStorage> pageStorageProvider,
      javax.inject.Provider<DraftSnappingStorage> draftSnappingStorageProvider,
      javax.inject.Provider<PageStorageSettings> pageStorageSettingsProvider,
      javax.inject.Provider<ImageFilterProcessor> imageFilterProcessorProvider,
      javax.inject.Provider<BitmapCodec> bitmapCodecProvider) {
    return new ScannerFactoryProvider(module, pelleVioProvider, pageStorageProvider, draftSnappingStorageProvider, pageStorageSettingsProvider, imageFilterProcessorProvider, bitmapCodecProvider);
  }

  /**
   * Forwards its arguments unchanged and in declaration order. Both get() and
   * AppComponent2.getPageStorageProcessor call it.
   */
  public static PageProcessor providePageProcessor(GalleroModule module, PelleVio d,
      PageStorage pageStorageBackend, DraftSnappingStorage draftSnappingStorage,
      PageStorageSettings settings, ImageFilterProcessor processorCache,
      BitmapCodec bitmapCodec) {
    return Preconditions.checkNotNullFromProvides(module.providePageStorageProcessor(d, pageStorageBackend, draftSnappingStorage, settings, processorCache, bitmapCodec));
  }

  @Override
  public PageProcessor get() {
    // The six get() calls run left to right, so an exception from an earlier provider keeps the
    // later ones from being resolved.
    return providePageProcessor(module, pelleVioProvider.get(), pageStorageProvider.get(), draftSnappingStorageProvider.get(), pageStorageSettingsProvider.get(), imageFilterProcessorProvider.get(), bitmapCodecProvider.get());
  }
}
