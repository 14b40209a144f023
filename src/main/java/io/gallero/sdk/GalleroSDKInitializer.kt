/*
 * Configures and starts the SDK. Builder-style calls store settings in this instance, or write
 * them straight to default preferences and StorageModule, and return the same instance for
 * chaining. initialize() then applies them in a fixed order: logger, license key cleanup, native
 * libraries, GalleroSdkHolder, license handler, the shared initialized flag, background blob and
 * TensorFlow preparation, then GalleroModule settings. It returns the license status it read along
 * the way. license() must run before initialize() on the same instance, or initialize() removes
 * the stored key.
 */
package io.gallero.sdk

import android.app.Application
import android.preference.PreferenceManager
import app.blob.BlobCatalog
import app.blob.BlobManager
import app.blob.BlobType
import app.camera.CameraUiSettings
import app.core.BlobPaths
import app.di12.GalleroModule
import app.di12.StorageModule
import app.scan.PageStorageSettings
import app.gallero.GalleroSdkHolder
import contour.PelleVioOptions
import document.ImageFilterProcessor
import document.ProcessorOptions
import org.apache.commons.io.FileUtils
import io.gallero.common.util.NativeLogger
import io.gallero.sap.NativeLibraries
import io.gallero.common.util.TensorFlowUtils
import io.gallero.sdk.core.pellevio.PelleVio
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorBlobRuntimeException
import io.gallero.sdk.util.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import license.LicenseListener
import license.LicenseStatus
import logging.AndroidLogger
import logging.DefaultLogger
import logging.LoggerFactory
import app.ocrprocessing.OcrSettings
import scan.draft.DraftExtractor
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

class GalleroSDKInitializer {

    /**
     * These flags and settings are read by initialize() and by the background tasks it starts; the
     * feature flags choose which blob groups get downloaded.
     */
    private var nativeLoggingEnabled = false
    private var loggingEnabled = false
    private var customLogger: Logger? = null
    private var licenseKeySet = false
    private var ocrEnabled = false
    private var mrzEnabled = false
    private var chequeDigitEnabled = false
    private var banksDataEnabled = false
    private var filterPredictionEnabled = false
    private var tensorFlowEnabled = false
    /**
     * Invoked on the main thread after GPU model precompilation; read only when tensorFlowEnabled
     * is true.
     */
    private lateinit var precompilingGpuMlModelsCallback: () -> Unit
    private var licenseListener: LicenseListener? = null
    private var cameraUiSettings: CameraUiSettings? = null
    private var xnnpackEnabled = true
    private var gpuAccelerationEnabled = true
    private var pelleVioType = PelleVio.Type.ML_BASED
    /**
     * Besides going to GalleroModule, ML_BASED here makes PrepareBlobsTask require the image
     * processor model blobs.
     */
    private var processingMode = ImageFilterProcessor.ProcessorType.BASE
    private var ocrSettings = OcrSettings.Builder().build()
    private var draftExtractor: DraftExtractor? = null

    /**
     * Main-thread scope; both preparation coroutines override its dispatcher with
     * prepareDispatcher.
     */
    private val coroutineScope = MainScope()

    /**
     * The engine's loader loads its native libraries before the SDK holder is set up.
     */
    private fun loadNativeLibraries() {
        NativeLibraries.loadLibrary("jpgt")
        NativeLibraries.loadLibrary("lept")
        NativeLibraries.loadLibrary("tess")
        NativeLibraries.loadLibrary("tflite")
        NativeLibraries.loadLibrary("scanbotsdk")
    }

    private fun prepareBlobs(application: Application) {
        // Returns at once. Since run() never suspends, the task finishes on the shared worker
        // thread before any coroutine launched after it, such as the TensorFlow precompile, starts
        // there.
        coroutineScope.launch(prepareDispatcher) {
            PrepareBlobsTask(application).run()
        }
    }

    private fun prepareTensorFlow(application: Application) {
        // Both acceleration switches default to on and are applied synchronously on every call;
        // only the precompile step depends on tensorFlowEnabled.
        TensorFlowUtils.allowGpuAcceleration(gpuAccelerationEnabled)
        TensorFlowUtils.allowXnnpackAcceleration(xnnpackEnabled)

        if (tensorFlowEnabled) {
            coroutineScope.launch(prepareDispatcher) {
                // Compiled programs go under the app's code cache directory; the callback below is
                // then switched back to the main thread.
                TensorFlowUtils.precompilePrograms(application.codeCacheDir.absolutePath)
                withContext(Dispatchers.Main) {
                    precompilingGpuMlModelsCallback()
                }
            }
        }
    }

    fun initialize(application: Application): LicenseStatus {
        // A custom logger wins; otherwise loggingEnabled picks AndroidLogger, and DefaultLogger
        // when it is false.
        val selectedLogger = customLogger
                ?: if (loggingEnabled) AndroidLogger(application) else DefaultLogger()
        // Set first, so the getLogger() call below and every later LoggerFactory user get this
        // logger.
        LoggerFactory.setLogger(selectedLogger)
        // Without a license() call on this instance, any key stored by an earlier run is removed
        // from the default preferences.
        if (!licenseKeySet) {
            PreferenceManager.getDefaultSharedPreferences(application).edit().remove("GALLERO_SDK_LICENSE_KEY").apply()
        }
        loadNativeLibraries()
        val logger = LoggerFactory.getLogger()
        if (nativeLoggingEnabled) {
            NativeLogger.setNativeLogger(logger)
        }
        GalleroSdkHolder.initialize(application)
        val manager = GalleroSdkHolder.getSapManager()
        // License errors reported later reach licenseListener through this handler.
        manager.setLicenseErrorHandler(LicenseStatusHandler(licenseListener, logger))
        // The shared flag turns true before the license status is read, so isInitialized() reports
        // true even for an invalid license.
        initialized = true
        // Neither call waits: blob downloads and precompilation continue after initialize() has
        // returned.
        prepareBlobs(application)
        prepareTensorFlow(application)
        val licenseStatus = manager.licenseStatus
        logger.debug("GalleroSDKInitializer", licenseStatus.statusMessage())
        GalleroModule.setFeatureSettings(cameraUiSettings)
        GalleroModule.setOcrSettings(ocrSettings)
        GalleroModule.setDraftExtractor(draftExtractor)
        GalleroModule.setContourSettings(PelleVioOptions.Builder().setType(pelleVioType).build())
        GalleroModule.setImageProcessorSettings(ProcessorOptions.Builder().setProcessorType(processingMode).build())
        return licenseStatus
    }

    /**
     * Writes the key to default preferences immediately and marks it set, so the next initialize()
     * keeps it.
     */
    fun license(application: Application, license: String): GalleroSDKInitializer {
        PreferenceManager.getDefaultSharedPreferences(application).edit().putString("GALLERO_SDK_LICENSE_KEY", license)
                .apply()
        licenseKeySet = true
        return this
    }

    fun sdkFilesDirectory(application: Application, sdkFilesDirectory: File): GalleroSDKInitializer {
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putString("CUSTOM_SDK_FILES_PATH", sdkFilesDirectory.path).apply()
        return this
    }

    fun usePageStorageSettings(pageStorageSettings: PageStorageSettings): GalleroSDKInitializer {
        StorageModule.setDefaultSettings(pageStorageSettings)
        return this
    }

    /**
     * As an inner class it reads the outer flags and processingMode when run() executes on the
     * worker thread, not when the task is created.
     */
    inner class PrepareBlobsTask(private val application: Application) {

        fun run() {
            // Reuses the process-wide graph, or builds it on this thread if no
            // GalleroSdkComponents has done so yet.
            val componet = GalleroSdkComponents(application)
            val blobManager = componet.blobManager
            val blobFactory = componet.blobFactory
            val logger = LoggerFactory.getLogger()

            // Download OCR blobs
            if (ocrEnabled) {
                // OCR also pulls the PDF font blobs in the same batch.
                fetchBlobsOfTypes(listOf(BlobType.OCR_BLOBS, BlobType.PDF_FONT), blobFactory, blobManager, logger);
            }

            // Download MRZ blobs
            if (mrzEnabled) {
                fetchBlobsOfTypes(listOf(BlobType.MRZ_CASCADE, BlobType.MRZ_TRAINEDDATA), blobFactory, blobManager, logger)
            }

            // Download ChequeDigit blobs
            if (chequeDigitEnabled) {
                fetchBlobsOfTypes(listOf(BlobType.CHEQUE_DIGIT_RECOGNITION_MODEL), blobFactory, blobManager, logger)
            }

            if (banksDataEnabled) {
                fetchBlobsOfTypes(listOf(BlobType.BANKS_DATA), blobFactory, blobManager, logger)
            }

            if (filterPredictionEnabled) {
                fetchBlobsOfTypes(listOf(BlobType.FILTER_PREDICTION_MODEL), blobFactory, blobManager, logger)
            }

            // ML-based processing needs its model blobs in the catalog. If they are missing, the
            // exception leaves run() before deleteBlobs, although blob groups earlier in run()
            // have already been fetched.
            if (processingMode == ImageFilterProcessor.ProcessorType.ML_BASED) {
                val blobType = BlobType.IMAGE_PROCESSOR_MODELS

                if (blobFactory.isAvailable(blobType)) {
                    fetchBlobsOfTypes(listOf(blobType), blobFactory, blobManager, logger);
                } else {
                    throw ImageProcessorBlobRuntimeException("Could not fetch image processor Model blobs! Please, check that you added dependency on io.gallero:sdk-ml-imageprocessor-assets:VERSION")
                }
            }

            // Delete old model files
            deleteBlobs(blobManager)
        }

        /**
         * An IOException on one path is ignored, so one failed deletion does not stop the others.
         */
        private fun deleteFile(file: File, deleteDirectory: Boolean) {
            try {
                if (deleteDirectory) {
                    FileUtils.deleteDirectory(file)
                } else {
                    FileUtils.delete(file)
                }
            } catch (ignore: IOException) {
            }
        }

        /**
         * Removes seven fixed model locations on every run, whatever the feature flags; three of
         * them are whole directories.
         */
        private fun deleteBlobs(blobManager: BlobManager) {
            deleteFile(blobManager.getDocDetectorModelFile(), false)
            deleteFile(blobManager.getBarcodeBinarizationModelFile(), false)
            deleteFile(blobManager.getBarcodeDetectionModelFile(), false)

            deleteFile(blobManager.getIdcardScannerModelsFile(), true)
            deleteFile(blobManager.getGenericTextRecognizerModelsFile(), true)
            deleteFile(blobManager.getDcFormModelsFile(), true)

            deleteFile(blobManager.getBlurEstimatorModelFile(), false)
        }

        /**
         * Lists every type first, logging and skipping a type whose listing throws an IOException,
         * then downloads everything collected; an empty result downloads nothing.
         */
        private fun fetchBlobsOfTypes(
                blobTypes: List<BlobType>, blobFactory: BlobCatalog,
                blobManager: BlobManager, logger: Logger) {

            val blobs = mutableListOf<BlobPaths>()

            for (blobType in blobTypes) {
                try {
                    blobs.addAll(blobFactory.listBlobs(blobType))
                } catch (e: IOException) {
                    logger.logException(e)
                    logger.error("PrepareBlobsTask", "Could not fetch $blobType blobs!")
                }
            }
            fetchBlobs(blobs, blobManager, logger)
        }

        /**
         * Each download is tried on its own; a failure is logged with the blob's local and remote
         * paths and the loop continues.
         */
        private fun fetchBlobs(blobs: Collection<BlobPaths>, blobManager: BlobManager, logger: Logger) {
            for (blob in blobs) {
                try {
                    blobManager.downloadBlob(blob)
                } catch (e: IOException) {
                    logger.logException(e)
                    logger.error("PrepareBlobsTask", "Could not fetch blob! /n Blob local path: ${blob.localPath} /n Blob remote path: ${blob.remotePath}")
                }
            }
        }
    }

    companion object {
        /**
         * Shared by all instances and set by initialize(); nothing here resets it.
         */
        private var initialized = false

        /**
         * One worker thread serves every instance, so preparation coroutines from all initialize()
         * calls run one at a time in launch order.
         */
        private val prepareDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

        fun isInitialized(): Boolean = initialized
    }
}
