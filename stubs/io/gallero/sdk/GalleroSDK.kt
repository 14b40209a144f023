// Stand-in for the scanning engine's facade (the engine is not in the tree and no registry serves
// it). It hands the app the engine's parts, joined as the SDK's storage and engine modules join
// them by default: page files under the SDK directory, the CPU-less contour detector stand-in, the
// PDF document creator, and a licence manager that holds no licence (so no licensed engine is
// chosen and the PDF creation check refuses).
package io.gallero.sdk

import android.app.Application
import android.content.Context
import android.preference.PreferenceManager
import app.blob.BlobCatalog
import app.blob.BlobManager
import app.composer.ComposerRouter
import app.composer.ContextComposerCache
import app.composer.PdfComposer
import app.composer.SinglePageComposer
import app.ocr.OcrBlobsLocation
import app.scan.DefaultDraftStorage
import app.scan.DefaultSnappingStorage
import app.scan.DocumentStoreStrategy
import app.scan.PageFileManager
import app.scan.PageProcessor
import app.scan.PageStorageSettings
import app.scan.SdkFileLocator
import app.storage.DocumentStorage
import document.BlurEstimator
import document.DocumentCreator
import document.DocumentCreatorImpl
import document.ImageFilterProcessor
import document.NoOpBlurEstimator
import document.processing.DocumentFileInfoUpdater
import document.processing.DocumentProcessor
import document.processing.PageImageProcessor
import imagestore.AndroidFileStorage
import io.gallero.sap.SapManager
import io.gallero.sdk.core.pellevio.PelleVio
import license.LicenseStatus
import scan.draft.CombinedDocumentDraftExtractor
import scan.draft.MultipleDocumentsDraftExtractor
import scan.draft.SwitchingDraftExtractor

class GalleroSDK(context: Context) {
    private val application = context.applicationContext as Application
    private val preferences = PreferenceManager.getDefaultSharedPreferences(application)
    private val sapManager = SapManager()
    private val settings = PageStorageSettings.Builder().build()
    private val files = AndroidFileStorage(application)
    private val pageStorage = DefaultSnappingStorage(application, settings)
    private val blobLocator = SdkFileLocator(application, preferences)
    private val documentStore = DocumentStoreStrategy(application, preferences)

    val licenseStatus: LicenseStatus get() = sapManager.licenseStatus
    val pelleVio = PelleVio()
    val blobManager = BlobManager(blobLocator, application.assets,
        BlobCatalog(blobLocator, OcrBlobsLocation(preferences), application.assets))
    private val imageProcessor = ImageFilterProcessor(ImageFilterProcessor.ProcessorType.BASE, blobManager)
    private val pageProcessor = PageProcessor(pelleVio, pageStorage, DefaultDraftStorage(application, settings),
        settings, imageProcessor, files)
    val pageFileManager = PageFileManager(pageProcessor, pageStorage, files)
    val pageImageProcessor = PageImageProcessor(pageFileManager, pelleVio, imageProcessor)
    val blurEstimator: BlurEstimator = NoOpBlurEstimator()
    private val pdfComposer = PdfComposer(documentStore, pageFileManager, ContextComposerCache(application), files)
    val documentCreator: DocumentCreator = DocumentCreatorImpl(application,
        SwitchingDraftExtractor(CombinedDocumentDraftExtractor(documentStore, preferences), MultipleDocumentsDraftExtractor(preferences)),
        documentStore,
        DocumentProcessor(documentStore, ComposerRouter(pdfComposer, SinglePageComposer(documentStore, pageFileManager)),
            DocumentFileInfoUpdater(documentStore)),
        pdfComposer, DocumentStorage(documentStore, pageProcessor), sapManager)
}
