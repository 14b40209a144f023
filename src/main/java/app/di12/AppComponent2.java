/*
 * Assembles one object graph from an AndroidModule, a GalleroModule and a StorageModule, and hands
 * out its parts through the AppComponent accessors. Builder checks the modules and calls the
 * private constructor, which keeps the GalleroModule and runs initialize to link the provider
 * objects to each other. A provider wrapped in DoubleCheck.provider builds its value on the first
 * get() and returns that value afterwards. The other providers, and the private create helpers,
 * call the module anew on every request, and several accessors mix shared values with newly
 * requested ones in one call.
 */
package app.di12;

import dagger.internal.DoubleCheck;

import dagger.internal.Preconditions;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import app.blob.BlobCatalog;
import app.blob.BlobManager;
import app.camera.CameraUiSettings;
import app.composer.ComposerCache;
import app.composer.ComposerProvider;
import app.composer.ComposerRouter;
import app.composer.PdfComposer;
import app.composer.SinglePageComposer;
import app.core.Document;
import app.ocr.OcrBlobsLocation;
import app.result.ResultDescriptor;
import app.result.ResultListener;
import app.scan.BarcodeStorage;
import app.scan.DocumentImageProcessor;
import app.scan.DocumentStoreStrategy;
import app.scan.DraftSnappingStorage;
import app.scan.NfcScanResultsStorage;
import app.scan.PageFileManager;
import app.scan.PageProcessor;
import app.scan.PageStorage;
import app.scan.PageStorageSettings;
import app.scan.SdkFileLocator;
import app.storage.DocumentStorage;
import barcode.FrameDetector;
import app.payform.PayformRecognizer;
import app.ocr.OcrComposer;
import document.BlurEstimator;
import document.DocumentCreator;
import document.ImageFilterProcessor;
import document.processing.DocumentProcessing;
import document.processing.ObjectProcessor;
import document.processing.PageImageProcessor;
import app.ocrprocessing.OcrDocumentProcessor;
import app.ocrprocessing.OcrSettings;
import app.ocrprocessing.PdfRenderer;
import app.device.DeviceUtils;
import app.binarizer.BitmapBinarizerProvider;
import healthcard.HealthInsuranceCardScanner;
import imagestore.BitmapCodec;
import imagestore.ImageStorage;
import io.gallero.genericdocument.entity.GenericDocument;
import io.gallero.sap.SapManager;
import io.gallero.sdk.core.pellevio.PelleVio;
import java.util.Collections;
import java.util.Set;
import keys.KeyHolder;
import fentenor.MrzRecognizer;
import multipleobjects.MultipleObjectsDetector;
import passport2.PassportNfcReader;
import scan.document.DocumentScanner;
import scan.draft.CombinedDocumentDraftExtractor;
import scan.draft.DraftExtractor;
import scan.draft.MultipleDocumentsDraftExtractor;
import scanner.certificate.CertificateRecognizer;
import textrecognition.GenericTextRecognizer;

public final class AppComponent2 implements AppComponent {
  /**
   * Holds the BitmapBinarizer provider made by TextOptionsProvider from ocrProvider. It is not
   * memoized and is passed to both scannerProvider and storageProvider.
   */
  private javax.inject.Provider<PdfRenderer.BitmapBinarizer> textOptionsProvider;

  private javax.inject.Provider<PdfRenderer> scannerProvider;

  private javax.inject.Provider<OcrSettings> sapConfigProvider;

  private javax.inject.Provider<OcrComposer> detectorProvider;

  private javax.inject.Provider<output.routing.ComposerRouter> metadataProvider;

  private javax.inject.Provider<OcrDocumentProcessor> storageProvider;

  private javax.inject.Provider<PassportNfcReader> genericDocProvider;

  private javax.inject.Provider<ResultListener<GenericDocument>> documentProvider;

  private javax.inject.Provider<Application> applicationProvider;

  /**
   * Memoized SapManager built from the Application, so every accessor that passes
   * sapManagerProvider.get() to the module hands over the same instance.
   */
  private javax.inject.Provider<SapManager> sapManagerProvider;

  private javax.inject.Provider<Context> contextProvider;

  private javax.inject.Provider<SharedPreferences> preferencesProvider;

  private javax.inject.Provider<DocumentStoreStrategy> settingsManagerProvider;

  private javax.inject.Provider<PelleVio> pelleVioProvider;

  private javax.inject.Provider<PageStorageSettings> settingsProvider;

  private javax.inject.Provider<PageStorage> sessionProvider;

  private javax.inject.Provider<DraftSnappingStorage> processorProvider;

  private javax.inject.Provider<SdkFileLocator> cacheProvider;

  private javax.inject.Provider<AssetManager> assetManagerProvider;

  private javax.inject.Provider<OcrBlobsLocation> preferenceStorageProvider;

  private javax.inject.Provider<BlobCatalog> documentFactoryProvider;

  private javax.inject.Provider<BlobManager> scanSessionProvider;

  private javax.inject.Provider<ImageFilterProcessor> detectorCacheProvider;

  /**
   * Memoized ImageStorage from the StorageModule. The BitmapCodec, the PageFileManager and both
   * PdfComposer paths receive this one instance.
   */
  private javax.inject.Provider<ImageStorage> recognizerProvider;

  private javax.inject.Provider<BitmapCodec> extractorProvider;

  private javax.inject.Provider<PageProcessor> scanProvider;

  private javax.inject.Provider<PageFileManager> licenseProvider;

  private javax.inject.Provider<ComposerCache> contextCacheProvider;

  private javax.inject.Provider<PdfComposer> repositoryProvider;

  private javax.inject.Provider<SinglePageComposer> tracerProvider;

  private javax.inject.Provider<ComposerRouter> scannerFactory;

  private javax.inject.Provider<DeviceUtils> metadataSource;

  private javax.inject.Provider<BitmapBinarizerProvider> ocrProvider;

  /**
   * The same GalleroModule that initialize receives; the accessors and create helpers pass it to
   * the static module calls they make outside the provider graph.
   */
  private final GalleroModule coreComponent;

  /**
   * Private, so instances come only from Builder.build(), which supplies a GalleroModule when none
   * was set.
   */
  private AppComponent2(AndroidModule appModuleParam, GalleroModule coreModuleParam,
      StorageModule sapModuleParam) {
    coreComponent = coreModuleParam;

    initialize(appModuleParam, coreModuleParam, sapModuleParam);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AndroidModule appModuleParam, final GalleroModule coreModuleParam,
      final StorageModule sapModuleParam) {
    // Each provider is created after every provider it receives, because Java passes a field's
    // current value. Moving a line above one of its inputs would hand a null to create; for
    // example, sapManagerProvider must follow applicationProvider.
    this.applicationProvider = DoubleCheck.provider(ApplicationProvider.create(appModuleParam));
    this.sapManagerProvider = DoubleCheck.provider(SapManagerProvider.create(coreModuleParam, applicationProvider));
    this.contextProvider = DoubleCheck.provider(ContextProvider.create(appModuleParam));
    this.preferencesProvider = DoubleCheck.provider(PreferencesProvider.create(appModuleParam));
    // Not wrapped in DoubleCheck.provider. SettingsManagerProvider.get() calls the module again on every
    // request.
    this.settingsManagerProvider = SettingsManagerProvider.create(coreModuleParam, contextProvider, preferencesProvider);
    this.pelleVioProvider = PelleVioProvider.create(coreModuleParam);
    // PageStorageSettings is memoized first, then shared by the PageStorage and
    // DraftSnappingStorage providers, so both get the same settings object.
    this.settingsProvider = DoubleCheck.provider(SessionProvider.create(sapModuleParam));
    this.sessionProvider = DoubleCheck.provider(ScanSettingsProvider.create(sapModuleParam, settingsProvider));
    this.processorProvider = DoubleCheck.provider(DraftStorageProvider.create(sapModuleParam, settingsProvider));
    // The SdkFileLocator, OcrBlobsLocation, BlobCatalog and BlobManager providers are not wrapped
    // in DoubleCheck.provider; their chain gets one memoized entry point in detectorCacheProvider.
    this.cacheProvider = SdkFileLocatorProvider.create(coreModuleParam, applicationProvider, preferencesProvider);
    this.assetManagerProvider = DoubleCheck.provider(AssetManagerProvider.create(appModuleParam));
    this.preferenceStorageProvider = PreferencesStorageProvider.create(coreModuleParam, preferencesProvider);
    this.documentFactoryProvider = BlobCatalogProvider.create(coreModuleParam, cacheProvider, preferenceStorageProvider, assetManagerProvider);
    this.scanSessionProvider = BlobManagerProvider.create(coreModuleParam, cacheProvider, assetManagerProvider, documentFactoryProvider);
    // Memoizing the ImageFilterProcessor means scanSessionProvider is asked for a BlobManager only
    // during the first get(), and that BlobManager is the one the processor keeps.
    this.detectorCacheProvider = DoubleCheck.provider(ScanSessionProvider.create(coreModuleParam, scanSessionProvider));
    this.recognizerProvider = DoubleCheck.provider(ImageStorageProvider.create(sapModuleParam));
    this.extractorProvider = DoubleCheck.provider(BitmapCodecProvider.create(sapModuleParam, recognizerProvider));
    this.scanProvider = ScannerFactoryProvider.create(coreModuleParam, pelleVioProvider, sessionProvider, processorProvider, settingsProvider, detectorCacheProvider, extractorProvider);
    this.licenseProvider = DoubleCheck.provider(PageFileManagerProvider.create(sapModuleParam, scanProvider, sessionProvider, recognizerProvider));
    this.contextCacheProvider = ContextCacheProvider.create(coreModuleParam, contextProvider);
    this.repositoryProvider = PdfComposerProvider.create(coreModuleParam, settingsManagerProvider, licenseProvider, contextCacheProvider, recognizerProvider);
    this.tracerProvider = ProcessorProvider.create(coreModuleParam, settingsManagerProvider, licenseProvider);
    // The ComposerRouter provider stays unmemoized, as does metadataProvider; createScanDelegate
    // wraps each of them in DoubleCheck.lazy on every call.
    this.scannerFactory = ImageProcessorProvider.create(coreModuleParam, repositoryProvider, tracerProvider);
    this.metadataSource = MetadataFactory.create(contextProvider);
    this.ocrProvider = OcrFactory.create(detectorCacheProvider);
    this.textOptionsProvider = TextOptionsProvider.create(coreModuleParam, ocrProvider);
    this.scannerProvider = ScannerFactory.create(coreModuleParam, settingsManagerProvider, cacheProvider, licenseProvider, textOptionsProvider, recognizerProvider, contextCacheProvider);
    // Memoized OcrSettings built from the GalleroModule alone; detectorProvider and
    // storageProvider share it.
    this.sapConfigProvider = DoubleCheck.provider(KeyProvider.create(coreModuleParam));
    this.detectorProvider = DetectorFactory.create(coreModuleParam, scanSessionProvider, scannerProvider, repositoryProvider, sapManagerProvider, sapConfigProvider);
    this.metadataProvider = ComposerRouterProvider.create(metadataSource, detectorProvider, repositoryProvider, tracerProvider);
    this.storageProvider = StorageFactory.create(coreModuleParam, sapManagerProvider, scannerProvider, settingsManagerProvider, repositoryProvider, cacheProvider, licenseProvider, recognizerProvider, sapConfigProvider, textOptionsProvider);
    this.genericDocProvider = DoubleCheck.provider(ConfigProvider.create(coreModuleParam));
    this.documentProvider = DoubleCheck.provider(GenericDocumentProvider.create(coreModuleParam));
  }

  @SuppressWarnings("unchecked")
  private SdkFileLocator createDetectorStorage() {
    // Calls the module directly instead of going through cacheProvider, so each call asks for an
    // SdkFileLocator again, using the memoized Application and SharedPreferences.
    return SdkFileLocatorProvider.provideSdkFileLocator(coreComponent, applicationProvider.get(), preferencesProvider.get());
  }

  @SuppressWarnings("unchecked")
  private OcrBlobsLocation createPreferenceStorage() {
    return PreferencesStorageProvider.provideStorage(coreComponent, preferencesProvider.get());
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private CombinedDocumentDraftExtractor createCacheManager() {
    // Requests a fresh DocumentStoreStrategy through createSettingsManager before building the
    // draft store; only the SharedPreferences is shared.
    return PreferenceCacheProvider.create(coreComponent, createSettingsManager(), preferencesProvider.get());
  }

  @SuppressWarnings("unchecked")
  private ComposerCache createContextCache() {
    return ContextCacheProvider.provideContextCache(coreComponent, contextProvider.get());
  }

  @SuppressWarnings("unchecked")
  private ComposerProvider createScanDelegate() {
    // Each call makes new DoubleCheck.lazy wrappers, so each router is built at most once per
    // returned ComposerProvider, on its first Lazy.get(), and never if it is not asked for.
    return CameraSourceProvider.create(coreComponent, sapManagerProvider.get(), DoubleCheck.lazy(scannerFactory), DoubleCheck.lazy(metadataProvider));
  }

  @SuppressWarnings("unchecked")
  private DraftExtractor createRepository() {
    return DocumentRepositoryProvider.create(coreComponent, createCacheManager(), createSessionCache());
  }

  @SuppressWarnings("unchecked")
  private DocumentStoreStrategy createSettingsManager() {
    // Bypasses settingsManagerProvider and calls the module directly; every helper and accessor
    // that needs a DocumentStoreStrategy calls this anew.
    return SettingsManagerProvider.provideSettingsManager(coreComponent, contextProvider.get(), preferencesProvider.get());
  }

  @SuppressWarnings("unchecked")
  private MultipleDocumentsDraftExtractor createSessionCache() {
    return CacheProvider.create(coreComponent, preferencesProvider.get());
  }

  @SuppressWarnings("unchecked")
  private ObjectProcessor<Document> createDocumentQueue() {
    return StorageProvider.create(coreComponent, createSettingsManager());
  }

  @SuppressWarnings("unchecked")
  private ResultDescriptor<Object> createDocumentSet() {
    // documentProvider is memoized, so every ResultDescriptor made here wraps the same
    // ResultListener.
    return DocumentProvider.create(coreComponent, documentProvider.get());
  }

  @SuppressWarnings("unchecked")
  private PdfComposer createProcessor() {
    return PdfComposerProvider.providePdfComposer(coreComponent, createSettingsManager(), licenseProvider.get(), createContextCache(), recognizerProvider.get());
  }

  @Override
  public BitmapCodec getFileIOProcessor() {
    return extractorProvider.get();
  }

  @Override
  public DocumentStorage getImageProcessor() {
    // Each call requests a DocumentStoreStrategy and a PageProcessor through their helpers before
    // the module builds the DocumentStorage.
    return LicenseProvider.create(coreComponent, createSettingsManager(), getPageStorageProcessor());
  }

  @Override
  public PageFileManager getPageStorageManager() {
    return licenseProvider.get();
  }

  public DocumentProcessing createDocumentProcessing() {
    // Requests two DocumentStoreStrategy values per call: one passed directly and one inside the
    // ObjectProcessor from createDocumentQueue.
    return DetectionProvider.create(coreComponent, sapManagerProvider.get(), createSettingsManager(), createScanDelegate(), createDocumentQueue());
  }

  @Override
  public GenericTextRecognizer getDocumentDetector() {
    // getFileSystem runs provideBlobManager on each call, so this recognizer and its sibling
    // accessors each receive the result of a separate module call.
    return SapScannerProvider.create(coreComponent, sapManagerProvider.get(), getFileSystem());
  }

  @Override
  public MrzRecognizer getBarcodeScanner() {
    return OcrProvider.create(coreComponent, sapManagerProvider.get(), getFileSystem());
  }

  @Override
  public PelleVio getPelleVio() {
    // Calls the module directly; PelleVio is memoized nowhere in this component, so every caller
    // triggers providePelleVio.
    return PelleVioProvider.providePelleVio(coreComponent);
  }

  @Override
  public MultipleObjectsDetector getCryptoProvider() {
    return BarcodeProvider.create(coreComponent, sapManagerProvider.get());
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public KeyHolder getImageFilters() {
    return SapMetadataProvider.create(coreComponent, sapManagerProvider.get(), getFileSystem());
  }

  @Override
  public Application getApplication() {
    return applicationProvider.get();
  }

  @Override
  public FrameDetector getGenericTextRecognizer() {
    return FrameDetectorProvider.create(coreComponent, sapManagerProvider.get());
  }

  @Override
  public PassportNfcReader getDocumentClassifier() {
    return genericDocProvider.get();
  }

  @Override
  public DocumentScanner getOcrEngine() {
    return SapDetectorProvider.create(coreComponent, sapManagerProvider.get(), getFileSystem());
  }

  @Override
  public PageImageProcessor getLicenseValidator() {
    // The contour detector comes straight from the module, not through pelleVioProvider.
    return ExtractorProvider.create(coreComponent, licenseProvider.get(), PelleVioProvider.providePelleVio(coreComponent), detectorCacheProvider.get());
  }

  @Override
  public NfcScanResultsStorage getPageFileProvider() {
    return ApplicationLicenseProvider.create(coreComponent, applicationProvider.get());
  }

  @Override
  public ImageFilterProcessor getFeatureFlags() {
    return detectorCacheProvider.get();
  }

  @Override
  public DocumentImageProcessor getDocumentStore() {
    return SettingsProvider.create(coreComponent, getPageStorageProcessor());
  }

  @Override
  public BlurEstimator getSettingsStore() {
    return SapCacheProvider.create(coreComponent, sapManagerProvider.get());
  }

  @Override
  public SapManager getSapManager() {
    return sapManagerProvider.get();
  }

  @Override
  public PayformRecognizer getImageDecoder() {
    return ImageDecoderProvider.create(coreComponent, sapManagerProvider.get(), getFileSystem());
  }

  @Override
  public BlobCatalog getBitmapFactory() {
    // Each call asks the module again for an SdkFileLocator and an OcrBlobsLocation through the
    // helpers; only the AssetManager is memoized.
    return BlobCatalogProvider.provideBlobCatalog(coreComponent, createDetectorStorage(), createPreferenceStorage(), assetManagerProvider.get());
  }

  @Override
  public CameraUiSettings getPdfExporter() {
    return ResourceProvider.provideResource(coreComponent);
  }

  @Override
  public Set<ResultDescriptor<Object>> getPlugins() {
    // The set holds exactly one descriptor and is rebuilt per call; Collections.singleton makes it
    // immutable, so callers cannot add to it.
    return Collections.singleton(createDocumentSet());
  }

  @Override
  public BarcodeStorage getAppSettings() {
    return BarcodeStorageProvider.create(coreComponent, applicationProvider.get());
  }

  @Override
  public PageProcessor getPageStorageProcessor() {
    // Makes its own providePageStorageProcessor call instead of using scanProvider. Every input
    // except PelleVio comes from a memoized provider, so these are the same instances that
    // scanProvider passes.
    return ScannerFactoryProvider.providePageProcessor(coreComponent, PelleVioProvider.providePelleVio(coreComponent), sessionProvider.get(), processorProvider.get(), settingsProvider.get(), detectorCacheProvider.get(), extractorProvider.get());
  }

  @Override
  @SuppressWarnings("unchecked")
  public DocumentCreator getPreferenceKeys() {
    // One call runs provideDocumentStoreStrategy six times: through createRepository via
    // createCacheManager, twice inside createDocumentProcessing, once directly, in createProcessor
    // and in getImageProcessor.
    return ScannerProvider.create(coreComponent, contextProvider.get(), createRepository(), createDocumentProcessing(), createSettingsManager(), createProcessor(), getImageProcessor(), sapManagerProvider.get());
  }

  @Override
  @SuppressWarnings("unchecked")
  public HealthInsuranceCardScanner getGalleryImporter() {
    return SapTextProvider.create(coreComponent, sapManagerProvider.get(), getFileSystem());
  }

  @Override
  @SuppressWarnings("unchecked")
  public BlobManager getFileSystem() {
    // Arguments run left to right, so one call asks the module for an SdkFileLocator twice, once
    // here and once in getBitmapFactory, and builds the BlobCatalog before the BlobManager.
    return BlobManagerProvider.provideBlobManager(coreComponent, createDetectorStorage(), assetManagerProvider.get(), getBitmapFactory());
  }

  @Override
  @SuppressWarnings("unchecked")
  public CertificateRecognizer getNetworkClient() {
    return ImageProviderFactory.create(coreComponent, sapManagerProvider.get(), getFileSystem());
  }

  /**
   * Collects the three modules. appModule and sapModule are required and coreModule is optional;
   * setters may come in any order, and a repeated call replaces the earlier value.
   */
  public static final class Builder {
    private AndroidModule appModuleField;

    private GalleroModule coreModuleField;

    private StorageModule sapModuleField;

    private Builder() {
    }

    public Builder appModule(AndroidModule appModuleParam) {
      // Rejects null at once with NullPointerException instead of waiting for build().
      this.appModuleField = Preconditions.checkNotNull(appModuleParam);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException naming AndroidModule when appModule was never set; this check
      // runs before the StorageModule check, so with both missing only AndroidModule is reported.
      Preconditions.checkBuilderRequirement(appModuleField, AndroidModule.class);
      // Setting coreModule is optional; when it is left unset, the component gets a new
      // GalleroModule.
      if(coreModuleField == null) {
        coreModuleField = new GalleroModule();
      }

      Preconditions.checkBuilderRequirement(sapModuleField, StorageModule.class);
      // The default GalleroModule stays in coreModuleField, so a second build() on the same
      // Builder gives a new component that shares it, along with the other two modules.
      return new AppComponent2(appModuleField, coreModuleField, sapModuleField);
    }

    public Builder coreModule(GalleroModule coreModuleParam) {
      this.coreModuleField = Preconditions.checkNotNull(coreModuleParam);
      return this;
    }

    public Builder sapModule(StorageModule sapModuleParam) {
      this.sapModuleField = Preconditions.checkNotNull(sapModuleParam);
      return this;
    }
  }
}
