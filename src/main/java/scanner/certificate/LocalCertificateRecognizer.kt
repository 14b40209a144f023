/*
 * Adapts the scanner library's DisabilityCertificateRecognizer to the CertificateRecognizer
 * contract by passing both calls through unchanged. The library recognizer is created once, at
 * construction, from the OCR blobs directory path. If locating that directory throws an
 * IOException, it becomes a DCBlobRuntimeException, so the constructor itself fails.
 */
package scanner.certificate

import android.graphics.Bitmap
import app.blob.BlobManager
import io.gallero.dcscanner.DisabilityCertificateRecognizer
import io.gallero.dcscanner.model.DisabilityCertificateRecognizerResultInfo
import io.gallero.sdk.exceptions.dc.DCBlobRuntimeException
import java.io.IOException

class LocalCertificateRecognizer(blobManager: BlobManager) : CertificateRecognizer {
    private val recognizer: DisabilityCertificateRecognizer = DisabilityCertificateRecognizer(
        try {
            blobManager.getOcrBlobsDirectory().path
        } catch (e: IOException) {
            throw DCBlobRuntimeException("DC Scanner OCR blob is not available.")
        }
    )

    override fun recognize(image: Bitmap, orientation: Int): DisabilityCertificateRecognizerResultInfo? {
        return recognizer.recognize(image, orientation)
    }

    /**
     * Width and height travel with the NV21 bytes because a raw frame carries no dimensions of its
     * own.
     */
    override fun recognizeNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): DisabilityCertificateRecognizerResultInfo? {
        return recognizer.recognizeNv21(nv21, width, height, orientation)
    }
}
