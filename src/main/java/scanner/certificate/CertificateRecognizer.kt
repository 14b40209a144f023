/*
 * Contract for recognizing a disability certificate from either a Bitmap or raw NV21 bytes with
 * dimensions, returning a nullable result.
 */
package scanner.certificate

import android.graphics.Bitmap
import io.gallero.dcscanner.model.DisabilityCertificateRecognizerResultInfo

interface CertificateRecognizer {
    fun recognize(image: Bitmap, orientation: Int): DisabilityCertificateRecognizerResultInfo?
    fun recognizeNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): DisabilityCertificateRecognizerResultInfo?
}
