/*
 * Copies bundled asset blobs into local storage and hands out the local files the SDK reads.
 * downloadBlobsOfType asks BlobCatalog for path pairs, then downloadBlob skips current copies,
 * makes the parent directory and copies the asset. Other methods resolve local files through
 * SdkFileLocator, and getInstalledLanguages scans the local OCR directory for known language
 * files.
 */
package app.blob

import android.content.res.AssetManager
import android.net.Uri
import app.core.BlobPaths
import app.core.OcrLanguage
import logging.LoggerFactory
import app.scan.SdkFileLocator
import org.apache.commons.io.FileUtils
import app.util.OcrBlobNaming
import io.gallero.sdk.exceptions.files.blobManager.BlobsDirectoryException
import io.gallero.sdk.exceptions.files.blobManager.BlobsException
import io.gallero.sdk.util.log.Logger
import java.io.File
import java.io.IOException
import java.util.EnumSet

class BlobManager(
    private val blobStoreStrategy: SdkFileLocator,
    private val assetManager: AssetManager,
    private val blobFactory: BlobCatalog,
) {
    private val logger: Logger = LoggerFactory.getLogger()

    /**
     * Only the banks data and MRZ cascade getters use this existence check; the other model
     * getters return the path even when no file is there.
     */
    private fun getExistingFile(blobType: BlobType): File {
        val blobFile: File = blobStoreStrategy.getBlobFile(blobType)
        if (!blobFile.exists()) {
            throw BlobsException("Can't get file for blob type: $blobType")
        }
        return blobFile
    }

    private fun ensureDirectory(blob: BlobPaths) {
        // Creates the whole missing chain of parent folders; if that fails,
        // BlobsDirectoryException is thrown.
        val destinationDirectory = File(blob.localPath).parentFile
        if (!destinationDirectory.exists() && !destinationDirectory.mkdirs()) {
            throw BlobsDirectoryException("Can't create destination directory")
        }
    }

    @Throws(IOException::class)
    private fun copyFromAssets(blob: BlobPaths, blobUri: Uri) {
        // A remote path that parses to no URI path copies nothing and raises no error.
        blobUri.path?.let { path ->
            FileUtils.copyInputStreamToFile(assetManager.open(path), File(blob.localPath));
        }
    }

    /**
     * The freshness check opens the asset first, so a missing asset throws IOException before any
     * directory is created.
     */
    fun downloadBlob(blob: BlobPaths) {
        if (isBlobUpToDate(blob)) {
            return
        }
        ensureDirectory(blob)
        val blobUri: Uri = Uri.parse(blob.remotePath)
        copyFromAssets(blob, blobUri)
    }

    @Throws(IOException::class)
    fun downloadBlobsOfType(blobType: BlobType) {
        blobFactory.listBlobs(blobType).forEach { downloadBlob(it) }
    }

    /**
     * Maps each file name in the OCR directory to a blob tag and then to a language; unknown tags
     * are skipped, and a missing or unlistable directory gives an empty set.
     */
    fun getInstalledLanguages(): Set<OcrLanguage> {
        // EnumSet keeps each language once even if several files map to it.
        val ocrLanguageSet: MutableSet<OcrLanguage> = EnumSet.noneOf(
            OcrLanguage::class.java
        )
        val directory: File = blobStoreStrategy.getTessDataDir()
        val files = directory.listFiles()
        if (files != null) {
            for (file in files) {
                if (!file.isDirectory()) {
                    val fileName = file.name
                    val tag = OcrBlobNaming.fromFileName(fileName)
                    OcrLanguage.findByOcrBlobTag(tag)
                        ?.let { ocrLanguage -> ocrLanguageSet.add(ocrLanguage) }
                }
            }
        }
        return ocrLanguageSet
    }

    @Throws(BlobsException::class)
    fun getBanksDataFile(): File = getExistingFile(BlobType.BANKS_DATA)

    fun getBarcodeBinarizationModelFile(): File = blobStoreStrategy.getBlobFile(BlobType.BARCODE_BINARIZATION_MODEL)
    fun getBarcodeDetectionModelFile(): File = blobStoreStrategy.getBlobFile(BlobType.BARCODE_DETECTION_MODEL)
    fun getBlurEstimatorModelFile(): File = blobStoreStrategy.getBlobFile(BlobType.BLUR_ESTIMATOR_MODEL)
    fun getDcFormModelsFile(): File = blobStoreStrategy.getBlobFile(BlobType.DC_FORM_MODELS)

    fun getDocDetectorModelFile(): File = blobStoreStrategy.getBlobFile(BlobType.DOC_DETECTOR_MODEL)

    fun getGenericTextRecognizerModelsFile(): File = blobStoreStrategy.getBlobFile(BlobType.GENERIC_TEXT_RECOGNIZER_MODELS)

    fun getIdcardScannerModelsFile(): File = blobStoreStrategy.getBlobFile(BlobType.IDCARD_SCANNER_MODELS)

    fun getImageProcessorModelsFile(): File = blobStoreStrategy.getBlobFile(BlobType.IMAGE_PROCESSOR_MODELS)



    @Throws(BlobsException::class)
    fun getMrzCascadeFile(): File {
        return getExistingFile(BlobType.MRZ_CASCADE)
    }

    @Throws(BlobsDirectoryException::class)
    fun getOcrBlobsDirectory(): File {
        val directory: File = blobStoreStrategy.getTessDataDir()
        // Unlike getInstalledLanguages, this creates the directory when it is missing.
        if (!directory.exists() && !directory.mkdirs()) {
            throw BlobsDirectoryException("Can't get OCR blobs directory")
        }
        return directory
    }

    // The local copy counts as current when its size matches the asset's
    @Throws(IOException::class)
    fun isBlobUpToDate(blob: BlobPaths): Boolean {
        // Compares the asset stream's available() count with the file size, so 2048 available
        // against a 2048-byte file counts as current; the stream is closed even when the check
        // throws.
        val existingFile = File(blob.localPath)
        val inputStream = assetManager.open(blob.remotePath)
        return try {
                   existingFile.exists() && inputStream.available().toLong() == existingFile.length()

        } finally {
            inputStream.close()
        }
    }
}
