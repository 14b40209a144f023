/*
 * Declares, as read-only properties, the shared objects an implementing component must supply: the
 * Android application and context, storage, recognizers, scanners, processors and a set of result
 * descriptors. It holds no construction logic, so how and when each object is built, and whether
 * repeated reads return the same instance, are up to the implementing class.
 */
package app.di12

import android.app.Application
import android.content.Context
import app.blob.BlobCatalog
import app.blob.BlobManager
import app.camera.CameraUiSettings
import app.result.ResultDescriptor
import app.scan.BarcodeStorage
import app.scan.DocumentImageProcessor
import app.scan.NfcScanResultsStorage
import app.scan.PageFileManager
import app.scan.PageProcessor
import app.storage.DocumentStorage
import barcode.FrameDetector
import document.BlurEstimator
import document.DocumentCreator
import document.ImageFilterProcessor
import document.processing.PageImageProcessor
import healthcard.HealthInsuranceCardScanner
import textrecognition.GenericTextRecognizer
import imagestore.BitmapCodec
import io.gallero.sap.SapManager
import io.gallero.sdk.core.pellevio.PelleVio
import keys.KeyHolder
import fentenor.MrzRecognizer
import multipleobjects.MultipleObjectsDetector
import passport2.PassportNfcReader
import app.payform.PayformRecognizer
import scan.document.DocumentScanner
import scanner.certificate.CertificateRecognizer

interface AppComponent
{
    val appSettings: BarcodeStorage

    val pelleVio: PelleVio

    val imageProcessor: DocumentStorage
    val pageStorageProcessor: PageProcessor

    val bitmapFactory: BlobCatalog

    val genericTextRecognizer: FrameDetector

    val pdfExporter: CameraUiSettings

    val sapManager: SapManager

    val imageDecoder: PayformRecognizer

    val barcodeScanner: MrzRecognizer

    // Both application and context are required; an implementation may return the same object for
    // both, as AndroidModule's context getter does.
    val application: Application
    val context: Context

    val pageStorageManager: PageFileManager
    val settingsStore: BlurEstimator
    val pageFileProvider: NfcScanResultsStorage

    val fileSystem: BlobManager
    val cryptoProvider: MultipleObjectsDetector
    val fileIOProcessor: BitmapCodec

    val galleryImporter: HealthInsuranceCardScanner


    val ocrEngine: DocumentScanner
    val documentDetector: GenericTextRecognizer
    val documentStore: DocumentImageProcessor
    val preferenceKeys: DocumentCreator

    val licenseValidator: PageImageProcessor
    val documentClassifier: PassportNfcReader
    val featureFlags: ImageFilterProcessor
    val imageFilters: KeyHolder

    val networkClient: CertificateRecognizer

    // Because this is a Set, equal descriptors collapse to one entry, and each element is typed
    // only as ResultDescriptor<Any> at this level.
    val plugins: Set<ResultDescriptor<Any>>
}
