/*
 * Builds the scanning, OCR and recognition services: each provide method turns its parameters into
 * one object, and most recognizers choose between a local implementation backed by BlobManager and
 * one backed by SapManager or an empty one. That choice depends on the feature flags reported by
 * SapManager and on the AssetAvailability flags. On a local branch,
 * AssetAvailability.requireAvailable is called for the matching asset dependency before the
 * implementation is constructed. DocumentStoreStrategy, PageFileManager and BlobManager are
 * parameters of many providers, which ties composers, page processors and OCR to the same storage
 * types. Companion settings are read only when a provider runs, so setters must be called before
 * the related objects are built.
 */
package app.di12

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import app.blob.BlobCatalog
import app.blob.BlobManager
import app.blob.BlobType
import app.camera.CameraUiSettings
import app.composer.ComposerCache
import app.composer.ComposerProvider
import app.composer.ComposerRouter
import app.composer.ContextComposerCache
import app.composer.PdfComposer
import app.composer.SinglePageComposer
import license.DetectionFeature
import app.generictext.EmptyGenericTextRecognizer
import textrecognition.GenericTextRecognizer
import app.generictext.GenericTextRecognizerImpl
import app.genericdocument.storage.GenericDocumentCache
import app.genericdocument.storage.GenericDocumentReferencer
import app.keys.EmptyKeyHolder
import keys.KeyHolder
import app.keys.LicensePlateKeyHolder
import app.ocr.OcrBlobsLocation
import app.ocr.OcrComposer
import app.ocrprocessing.OcrDocumentProcessor
import app.ocrprocessing.OcrSettings
import app.ocrprocessing.PdfRenderer
import app.ocrprocessing.PdfRenderer.BitmapBinarizer
import app.payform.PayformRecognizer
import app.payform.BlobPayformRecognizer
import app.payform.SapPayformRecognizer
import app.result.ResultListener
import app.result.ResultDescriptor
import app.scan.BarcodeStorage
import app.scan.NfcScanResultsStorage
import app.scan.DocumentImageProcessor
import app.scan.DocumentStoreStrategy
import app.scan.DraftSnappingStorage
import app.scan.PageFileManager
import app.scan.PageProcessor
import app.scan.PageStorage
import app.scan.PageStorageSettings
import app.scan.SdkFileLocator
import app.gallero.SapManagerProvider
import app.storage.DocumentStorage
import app.core.Document
import app.core.DocumentDraft
import app.binarizer.BitmapBinarizerProvider
import app.di12.AssetAvailability.AssetDependency
import document.processing.DocumentFileInfoUpdater
import document.processing.DocumentProcessing
import document.processing.DocumentProcessingResult
import document.processing.DocumentProcessor
import document.processing.ObjectProcessor
import document.processing.PageImageProcessor
import document.DocumentCreator
import document.DocumentCreatorImpl
import document.BlurEstimator
import document.ImageFilterProcessor
import document.NativeBlurEstimatorAdapter
import document.NoOpBlurEstimator
import document.ProcessorOptions
import imagestore.BitmapCodec
import imagestore.ImageStorage
import contour.PelleVioOptions
import healthcard.HealthInsuranceCardRecognizer
import healthcard.HealthInsuranceCardScanner
import healthcard.SapHealthInsuranceCardScanner
import barcode.BarcodeDetector
import barcode.FrameDetector
import barcode.SapBarcodeDetector
import fentenor.MrzRecognizer
import fentenor.SdkMrzRecognizer
import fentenor.SapMrzRecognizer
import multipleobjects.EmptyMultipleObjectsDetector
import multipleobjects.MultipleObjectsDetector
import output.routing.ComposerRouter as P2ComposerRouter
import passport2.PassportNfcReader
import scan.document.DocumentScanner
import scan.document.EmptyDocumentScanner
import scan.document.NativeDocumentScanner
import scan.draft.CombinedDocumentDraftExtractor
import scan.draft.DraftExtractor
import scan.draft.MultipleDocumentsDraftExtractor
import scan.draft.SwitchingDraftExtractor
import scanner.certificate.CertificateRecognizer
import scanner.certificate.LocalCertificateRecognizer
import scanner.certificate.SapCertificateRecognizer
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.multipleobjectsscanner.DefaultMultipleObjectsDetector
import io.gallero.sap.SapManager
import io.gallero.sdk.core.pellevio.PelleVio
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorBlobRuntimeException
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorConfigurationMissingException
import java.io.File
import java.io.IOException

/**
 * The class holds no instance state; every configurable value lives in the companion object, so
 * all instances of the module read the same settings.
 */
class GalleroModule {

    /**
     * The catalog built here is the type that provideBlobManager takes as its blobFactory
     * parameter.
     */
    fun provideBlobFactory(blobStoreStrategy: SdkFileLocator,
                           blobsStorage: OcrBlobsLocation,
                           assetManager: AssetManager): BlobCatalog =
        BlobCatalog(blobStoreStrategy, blobsStorage, assetManager)

    fun provideBlobManager(blobStoreStrategy: SdkFileLocator,
                           assetManager: AssetManager,
                           blobFactory: BlobCatalog): BlobManager =
        BlobManager(blobStoreStrategy, assetManager, blobFactory)

    fun provideBlobStoreStrategy(application: Application,
                                 preferences: SharedPreferences): SdkFileLocator =
        SdkFileLocator(application, preferences)

    /**
     * Returns an OcrBlobsLocation over the given preferences; provideBlobFactory is the consumer
     * of this type here.
     */
    fun provideKeyValueStorage(preferences: SharedPreferences): OcrBlobsLocation =
        OcrBlobsLocation(preferences)

    /**
     * When ImageProcessing is enabled, the native adapter is built after the blur estimator asset
     * is checked; otherwise a NoOpBlurEstimator is returned, so a BlurEstimator is returned on
     * both branches.
     */
    fun provideImageProcessorStrategy(sapManager: SapManager): BlurEstimator =
        if (sapManager.isFeatureEnabled(DetectionFeature.ImageProcessing)) {
            AssetAvailability.requireAvailable(AssetDependency.BlurEstimatorDependency)
            NativeBlurEstimatorAdapter()
        } else {
            NoOpBlurEstimator()
        }

    /**
     * Only the router on the chosen branch has get() called on it; the other factory is left
     * untouched. Both AssetAvailability.isAlwaysEnabledFirst() and the OCR feature must hold for the P2
     * router.
     */
    fun provideComposerFactory(sapManager: SapManager,
                               baseComposerFactory: dagger.Lazy<ComposerRouter>, p2ComposerFactory: dagger.Lazy<P2ComposerRouter>): ComposerProvider =
        if (AssetAvailability.isAlwaysEnabledFirst() && sapManager.isFeatureEnabled(DetectionFeature.OCR)) {
            p2ComposerFactory.get()
        } else {
            // The base router is the one built by provideComposer, which pairs the PDF composer
            // with the single-page composer.
            baseComposerFactory.get()
        }

    fun providePelleVio(): PelleVio {
        // A null contourSettings, whether never set or reset with null, does not equal ML_BASED,
        // so edge-based detection is the default; for example, after setContourSettings(null) this
        // returns PelleVio(EDGE_BASED).
        val useMl = contourSettings?.type == PelleVio.Type.ML_BASED
        return if (useMl) {
            // Only the ML-based detector triggers the document detector asset check; the
            // edge-based branch checks no asset.
            AssetAvailability.requireAvailable(AssetDependency.DocumentDetectorDependency)
            PelleVio(PelleVio.Type.ML_BASED)
        } else {
            PelleVio(PelleVio.Type.EDGE_BASED)
        }
    }

    /**
     * Local recognition needs both the isAlwaysEnabledThird flag and the DisabilityCertRecognition
     * feature; if either is false, the SapManager-backed recognizer is returned and the DC asset
     * is not checked.
     */
    fun provideDisabilityCertRecognizer(sapManager: SapManager, blobManager: BlobManager): CertificateRecognizer =

        if (AssetAvailability.isAlwaysEnabledThird && sapManager.isFeatureEnabled(DetectionFeature.DisabilityCertRecognition)) {
            AssetAvailability.requireAvailable(AssetDependency.DcDependency)
            LocalCertificateRecognizer(blobManager)
        } else {
            SapCertificateRecognizer(sapManager)
        }

    /**
     * An extractor set through setDraftExtractor takes precedence, and the two parameters are then
     * left unused; with none set, SwitchingDraftExtractor receives the combined extractor first
     * and the multiple-documents extractor second.
     */
    fun provideDraftExtractor(combinedDocumentDraftExtractor: CombinedDocumentDraftExtractor, multipleDocumentsDraftExtractor: MultipleDocumentsDraftExtractor): DraftExtractor =
        draftExtractor ?: SwitchingDraftExtractor(
            combinedDocumentDraftExtractor, multipleDocumentsDraftExtractor)

    fun provideDocumentProcessor(sapManager: SapManager,
                                 documentStoreStrategy: DocumentStoreStrategy,
                                 composerFactory: ComposerProvider,
                                 documentProcessorMonitor: ObjectProcessor<Document>): DocumentProcessing =
        if (sapManager.isFeatureEnabled(DetectionFeature.NoSdkFeature).not()) {
            SimpleDocumentProcessorFactory()
        } else {
            DocumentProcessor(documentStoreStrategy, composerFactory, documentProcessorMonitor)
        }

    /**
     * The monitor handed to DocumentProcessor is a DocumentFileInfoUpdater working on a
     * DocumentStoreStrategy.
     */
    fun provideDocumentProcessorMonitor(documentStoreStrategy: DocumentStoreStrategy): ObjectProcessor<Document> =
        DocumentFileInfoUpdater(documentStoreStrategy)

    fun providePageStorageFacade(pageStorageProcessor: PageProcessor): DocumentImageProcessor =
        DocumentImageProcessor(pageStorageProcessor)

    fun provideEhicRecognizer(sapManager: SapManager, blobManager: BlobManager): HealthInsuranceCardScanner =
        if (AssetAvailability.isAlwaysEnabledSecond && sapManager.isFeatureEnabled(DetectionFeature.EHICRecognition)) {
            AssetAvailability.requireAvailable(AssetDependency.EhicDependency)
            HealthInsuranceCardRecognizer(blobManager)
        } else {
            SapHealthInsuranceCardScanner(sapManager)
        }

    fun provideImageProcessor(blobManager: BlobManager): ImageFilterProcessor {
        // Unlike the other settings, this one has no default: if setImageProcessorSettings was
        // never called or was given null, building the processor throws
        // ImageProcessorConfigurationMissingException. The settings must therefore be set before
        // anything that depends on ImageFilterProcessor is created.
        val settings = imageProcessorSettings ?: throw ImageProcessorConfigurationMissingException()
        // Only the ML-based processor needs the model files; other processor types go straight to
        // construction without touching blob storage.
        if (settings.processorType == ImageFilterProcessor.ProcessorType.ML_BASED) {
            try {
                File(blobManager.getImageProcessorModelsFile().path).let {
                    // The download runs only when the models file is absent, so an existing file
                    // is reused as it is.
                    if (!it.exists()) {
                        blobManager.downloadBlobsOfType(BlobType.IMAGE_PROCESSOR_MODELS)
                    }
                }
            } catch (ex: IOException) {
                // An IOException from resolving the file or from the download is rethrown as the
                // unchecked ImageProcessorBlobRuntimeException, so callers of this provider see no
                // checked exception.
                throw ImageProcessorBlobRuntimeException(
                    "Can't get image processor models. Please, check that you added dependency on io.gallero:sdk-ml-imageprocessor-assets:VERSION")
            }
        }

        return ImageFilterProcessor(settings.processorType, blobManager)
    }

    /**
     * The common OCR asset is checked only on the local branch; the Sap-backed recognizer is used
     * whenever the isAlwaysEnabledFirst flag or the MRZ feature is off.
     */
    fun provideMrzRecognizer(sapManager: SapManager, blobManager: BlobManager): MrzRecognizer =
        if (AssetAvailability.isAlwaysEnabledFirst() && sapManager.isFeatureEnabled(DetectionFeature.MRZRecognition)) {
            AssetAvailability.requireAvailable(AssetDependency.CommonOcrDependency)
            SdkMrzRecognizer(blobManager)
        } else {
            SapMrzRecognizer(sapManager)
        }

    /**
     * Neither branch calls requireAvailable; the empty detector is returned when
     * isAlwaysEnabledFirst() or the MultipleObjectsDetection feature is false.
     */
    fun provideMultipleObjectsDetector(sapManager: SapManager): MultipleObjectsDetector =
        if (AssetAvailability.isAlwaysEnabledFirst() &&
            sapManager.isFeatureEnabled(DetectionFeature.MultipleObjectsDetection)) {
            DefaultMultipleObjectsDetector()
        } else {
            EmptyMultipleObjectsDetector()
        }

    fun provideAppStorage(application: Application): BarcodeStorage =
        BarcodeStorage(application)

    /**
     * This builder and providePageStorageProcessor both take the PelleVio and ImageFilterProcessor
     * types, so page images and stored pages go through the same contour and filter stages.
     */
    fun providePageImageProcessor(
        pageFileStorage: PageFileManager,
        pelleVio: PelleVio,
        imageProcessor: ImageFilterProcessor
    ): PageImageProcessor =
        PageImageProcessor(pageFileStorage, pelleVio, imageProcessor)

    fun providePageStorageProcessor(
        pelleVio: PelleVio,
        pageStorage: PageStorage,
        draftPageStorage: DraftSnappingStorage,
        pageStorageSettings: PageStorageSettings,
        imageProcessor: ImageFilterProcessor,
        imageFileIOProcessor: BitmapCodec
    ): PageProcessor =
        PageProcessor(
            pelleVio,
            pageStorage,
            draftPageStorage,
            pageStorageSettings,
            imageProcessor,
            imageFileIOProcessor
        )

    /**
     * Each call constructs a new PassportNfcReader with no injected dependencies.
     */
    fun provideDefaultCache(): PassportNfcReader =
        PassportNfcReader()

    fun providePayformRecognizer(sapManager: SapManager, blobManager: BlobManager): PayformRecognizer =
        if (AssetAvailability.isAlwaysEnabledSecond && sapManager.isFeatureEnabled(DetectionFeature.PayformDetection)) {
            BlobPayformRecognizer(blobManager)
        } else {
            SapPayformRecognizer(sapManager)
        }

    /**
     * The feature checks in this class all go through the SapManager obtained here via
     * SapManagerProvider.
     */
    fun provideSapManager(application: Application): SapManager =
        SapManagerProvider(application).get()

    fun provideBarcodeScanner(sapManager: SapManager): FrameDetector =
        if (sapManager.isFeatureEnabled(DetectionFeature.Barcode)) {
            AssetAvailability.requireAvailable(AssetDependency.BarcodeDependency)
            BarcodeDetector()
        } else {
            SapBarcodeDetector(sapManager)
        }

    fun provideScannerEngine(
        context: Context,
        documentDraftExtractor: DraftExtractor,
        documentProcessor: DocumentProcessing,
        documentStoreStrategy: DocumentStoreStrategy,
        simpleComposer: PdfComposer,
        cleaner: DocumentStorage,
        sapManager: SapManager
    ): DocumentCreator =
        DocumentCreatorImpl(context, documentDraftExtractor, documentStoreStrategy, documentProcessor, simpleComposer, cleaner, sapManager)

    fun provideComposer(simpleComposer: PdfComposer, jpegComposer: SinglePageComposer): ComposerRouter =
        ComposerRouter(simpleComposer, jpegComposer)

    /**
     * The default used when no settings were set keeps the screens on the older camera view, not
     * CameraX.
     */
    fun provideFeatureSettings(): CameraUiSettings =
        featureSettings ?: CameraUiSettings(useCameraX = false)

    /**
     * The DocumentStorage built here is the type passed to DocumentCreatorImpl as its cleaner
     * argument.
     */
    fun provideCleaner(
        documentStoreStrategy: DocumentStoreStrategy,
        pageStorageProcessor: PageProcessor
    ): DocumentStorage =
        DocumentStorage(documentStoreStrategy, pageStorageProcessor)

    /**
     * Builds the combined extractor that provideDraftExtractor passes to SwitchingDraftExtractor
     * as its first argument.
     */
    fun provideDraftStore(
        documentStoreStrategy: DocumentStoreStrategy,
        sharedPreferences: SharedPreferences
    ): CombinedDocumentDraftExtractor =
        CombinedDocumentDraftExtractor(documentStoreStrategy, sharedPreferences)

    fun provideComposerCache(context: Context): ComposerCache =
        ContextComposerCache(context)

    fun provideDocumentStoreStrategy(
        context: Context,
        preferences: SharedPreferences
    ): DocumentStoreStrategy =
        DocumentStoreStrategy(context, preferences)

    fun provideIdCardScanner(sapManager: SapManager, blobManager: BlobManager): DocumentScanner {
        // Either feature is enough: for example, with IdCardScanning off and
        // FeatureDriverLicenseRecognition on, hasFeature is true, so the native scanner is built
        // if isAlwaysEnabledSecond is also true.
        val hasFeature = sapManager.isFeatureEnabled(DetectionFeature.IdCardScanning) ||
                sapManager.isFeatureEnabled(DetectionFeature.FeatureDriverLicenseRecognition)
        return if (AssetAvailability.isAlwaysEnabledSecond && hasFeature) {
            AssetAvailability.requireAvailable(AssetDependency.GenericDocumentDependency)
            NativeDocumentScanner(blobManager)
        } else {
            EmptyDocumentScanner()
        }
    }

    fun provideGenericDocumentStorage(storage: ResultListener<GenericDocument>): ResultDescriptor<Any> =
        GenericDocumentReferencer(storage) as ResultDescriptor<Any>

    fun provideGenericDocumentStore(): ResultListener<GenericDocument> =
        GenericDocumentCache()

    fun provideTextLineRecognizer(sapManager: SapManager, blobManager: BlobManager): GenericTextRecognizer =
        if (AssetAvailability.isAlwaysEnabledFirst() && sapManager.isFeatureEnabled(DetectionFeature.TextLineRecognition)) {
            // Text line recognition needs two assets, the common OCR asset and the generic text
            // asset, and both are checked in that order before the recognizer is built.
            AssetAvailability.requireAvailable(AssetDependency.CommonOcrDependency)
            AssetAvailability.requireAvailable(AssetDependency.GenericTextDependency)
            GenericTextRecognizerImpl(blobManager)
        } else {
            EmptyGenericTextRecognizer()
        }

    fun provideJpegComposer(
        documentStoreStrategy: DocumentStoreStrategy,
        pageFileStorage: PageFileManager
    ): SinglePageComposer =
        SinglePageComposer(documentStoreStrategy, pageFileStorage)

    fun provideLicensePlateScanner(sapManager: SapManager, blobManager: BlobManager): KeyHolder =
        if (AssetAvailability.isAlwaysEnabledSecond && sapManager.isFeatureEnabled(DetectionFeature.FeatureLicensePlateScanning)) {
            AssetAvailability.requireAvailable(AssetDependency.CommonOcrDependency)
            AssetAvailability.requireAvailable(AssetDependency.LicensePlateDependency)
            LicensePlateKeyHolder(blobManager)
        } else {
            EmptyKeyHolder()
        }

    fun provideMultipleDraftExtractor(
        sharedPreferences: SharedPreferences
    ): MultipleDocumentsDraftExtractor =
        MultipleDocumentsDraftExtractor(sharedPreferences)

    /**
     * The return type is inferred as OcrComposer, which is built from the same PdfRenderer,
     * PdfComposer and OcrSettings types that provideOcrDocumentProcessor uses.
     */
    fun provideOcrProcessor(blobManager: BlobManager,
                            pdfRenderer: PdfRenderer,
                            simpleComposer: PdfComposer,
                            sapManager: SapManager,
                            ocrSettings: OcrSettings) =
        OcrComposer(blobManager, pdfRenderer, simpleComposer, sapManager, ocrSettings)

    fun providePdfRenderer(documentStoreStrategy: DocumentStoreStrategy,
                           blobStoreStrategy: SdkFileLocator,
                           pageFileStorage: PageFileManager,
                           bitmapBinarizer: BitmapBinarizer,
                           fileIOProcessor: ImageStorage,
                           composerCache: ComposerCache): PdfRenderer =
        PdfRenderer(documentStoreStrategy, pageFileStorage, blobStoreStrategy, bitmapBinarizer, fileIOProcessor, composerCache)

    /**
     * With no settings set, a default built by OcrSettings.Builder is returned, and both OCR
     * providers receive it.
     */
    fun provideOcrSettings(): OcrSettings = ocrSettings ?: OcrSettings.Builder().build()

    fun provideSimpleComposer(documentStoreStrategy: DocumentStoreStrategy,
                              pageFileStorage: PageFileManager,
                              composerCache: ComposerCache,
                              fileIOProcessor: ImageStorage) =
        PdfComposer(documentStoreStrategy, pageFileStorage, composerCache, fileIOProcessor)

    /**
     * The return type is inferred as OcrDocumentProcessor, and the arguments are passed on in the
     * same order as the parameters.
     */
    fun provideOcrDocumentProcessor(
            sapManager: SapManager,
            pdfRenderer: PdfRenderer,
            documentStoreStrategy: DocumentStoreStrategy,
            simpleComposer: PdfComposer,
            blobStoreStrategy: SdkFileLocator,
            pageFileStorage: PageFileManager,
            fileIOProcessor: ImageStorage,
            ocrSettings: OcrSettings,
            bitmapBinarizer: BitmapBinarizer) =
            OcrDocumentProcessor(sapManager, pdfRenderer, documentStoreStrategy, simpleComposer, blobStoreStrategy, pageFileStorage, fileIOProcessor, ocrSettings, bitmapBinarizer)

    fun provideApplicationStorage(application: Application): NfcScanResultsStorage =
        NfcScanResultsStorage(application)

    /**
     * Binds BitmapBinarizer by returning the provider as it is, so PdfRenderer and
     * OcrDocumentProcessor receive a BitmapBinarizerProvider.
     */
    fun provideBitmapBinarizer(bitmapBinarizer: BitmapBinarizerProvider): BitmapBinarizer =
        bitmapBinarizer

    /**
     * A pass-through processing step: it returns the draft's document and pages unchanged, uses
     * the root directory as the result file, and does no composing or storage.
     */
    class SimpleDocumentProcessorFactory : DocumentProcessing {
        override fun process(documentDraft: DocumentDraft): DocumentProcessingResult =
            DocumentProcessingResult(documentDraft.document, documentDraft.pages, File("/"))
    }

    /**
     * Process-wide configuration: values persist across module instances until they are replaced,
     * and each provider reads them at the moment it runs, so a setter affects only objects built
     * after the call. Passing null restores the default path, except for image processor settings,
     * where null makes provideImageProcessor throw.
     */
    companion object {
        private var draftExtractor: DraftExtractor? = null
        private var ocrSettings: OcrSettings? = null
        private var featureSettings: CameraUiSettings? = null

        /**
         * Only the type field of these options is read, and it is read by providePelleVio.
         */
        private var contourSettings: PelleVioOptions? = null
        private var imageProcessorSettings: ProcessorOptions? = null

        fun setFeatureSettings(settings: CameraUiSettings?) {
            this.featureSettings = settings
        }

        fun setContourSettings(settings: PelleVioOptions?) {
            this.contourSettings = settings
        }

        fun setDraftExtractor(extractor: DraftExtractor?) {
            this.draftExtractor = extractor
        }

        fun setImageProcessorSettings(settings: ProcessorOptions?) {
            this.imageProcessorSettings = settings
        }

        fun setOcrSettings(settings: OcrSettings?) {
            this.ocrSettings = settings
        }
    }
}
