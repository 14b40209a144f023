// Stand-in for the scanning engine's native disability certificate recogniser (engine not in the
// tree, no registry serves it). Without the native OCR it reads no certificate.
package io.gallero.dcscanner

import android.graphics.Bitmap
import io.gallero.dcscanner.model.DisabilityCertificateRecognizerResultInfo

class DisabilityCertificateRecognizer(private val ocrBlobsPath: String) {
    fun recognize(image: Bitmap, orientation: Int): DisabilityCertificateRecognizerResultInfo? = null

    fun recognizeNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): DisabilityCertificateRecognizerResultInfo? = null
}
