/*
 * Keeps one AppComponent for the whole process in a companion field. The first instance builds it
 * from the application context with AndroidModule, StorageModule and GalleroModule, and later
 * instances reuse it. Every property reads through that shared component on each access, so all
 * instances return objects from the same graph.
 */
package io.gallero.sdk

import android.app.Application
import android.content.Context
import app.blob.BlobCatalog
import app.blob.BlobManager
import app.di12.AndroidModule
import app.di12.AppComponent
import app.di12.AppComponent2
import app.di12.GalleroModule
import app.di12.StorageModule
import app.scan.PageFileManager
import barcode.FrameDetector
import document.BlurEstimator
import document.DocumentCreator
import document.ImageFilterProcessor
import document.processing.PageImageProcessor
import io.gallero.sdk.core.pellevio.PelleVio
import license.LicenseStatus
import app.payform.PayformRecognizer
import fentenor.MrzRecognizer
import scanner.certificate.CertificateRecognizer

/**
 * Encapsulates internals
 */
class GalleroSdkComponents(context: Context) {


    init {
        if (sdkComponent == null) {
            // Any Context is accepted; only its application context reaches the modules.
            val application = context.applicationContext as Application
            sdkComponent = AppComponent2.builder()
                    .appModule(AndroidModule(application))
                    .sapModule(StorageModule(application))
                    .coreModule(GalleroModule())
                    .build()
        }

        // The result is discarded; the read only makes every construction reach sapManager on the
        // shared component.
        sdkComponent!!.sapManager
    }

    constructor(application: Application) : this(application as Context)

    /**
     * The !! in these getters cannot fail, because init sets the component before any getter is
     * reachable.
     */
    val engine: FrameDetector get() = sdkComponent!!.genericTextRecognizer
    val blobFactory: BlobCatalog get() = sdkComponent!!.bitmapFactory
    val blobManager: BlobManager get() = sdkComponent!!.fileSystem
    val detector: BlurEstimator get() = sdkComponent!!.settingsStore
    val pelleVio: PelleVio get() = sdkComponent!!.pelleVio
    val documentScanner: CertificateRecognizer get() = sdkComponent!!.networkClient
    val ocrEngine: MrzRecognizer get() = sdkComponent!!.barcodeScanner
    val pageStorage: PageFileManager get() = sdkComponent!!.pageStorageManager
    val settings: PageImageProcessor get() = sdkComponent!!.licenseValidator
    val mrzScanner: PayformRecognizer get() = sdkComponent!!.imageDecoder
    val scanner: DocumentCreator get() = sdkComponent!!.preferenceKeys
    /**
     * Read anew on each access, so it shows the current status rather than the status at
     * construction.
     */
    val licenseStatus: LicenseStatus get() = sdkComponent!!.sapManager.licenseStatus
    val component: AppComponent? get() = sdkComponent
    val processingMode: ImageFilterProcessor get() = sdkComponent!!.featureFlags

    companion object {
        private var sdkComponent: AppComponent? = null
    }
}
