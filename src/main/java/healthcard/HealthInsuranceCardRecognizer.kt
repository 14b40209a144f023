/*
 * Implements HealthInsuranceCardScanner on top of one HICRecognizer, built at construction from
 * the BlobManager's OCR blobs directory. Both recognition methods forward the frame straight to
 * that recognizer.
 */
package healthcard

import android.graphics.Rect
import app.blob.BlobManager
import io.gallero.hicscanner.HICRecognizer
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.exceptions.ehic.EhicBlobRuntimeException
import java.io.IOException

class HealthInsuranceCardRecognizer(blobManager: BlobManager): HealthInsuranceCardScanner  {
    private var modelPath: String? = null
    private val recognizer: HICRecognizer

    init {
        try {
            // An IOException from the blob lookup aborts construction with
            // EhicBlobRuntimeException instead of building a recognizer.
            modelPath = blobManager.getOcrBlobsDirectory().path
        } catch (e: IOException) {
            throw EhicBlobRuntimeException("HIC scanner OCR blob is not available.")
        }
        recognizer = HICRecognizer(modelPath ?: "")
    }

    override fun recognizeInRect(
        image: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        finderRect: Rect
    ): HealthInsuranceCardRecognitionResult? {
        // HICRecognizer takes finderRect before orientation, the reverse of this interface's
        // parameter order.
        return recognizer.recognizeInRect(
            image,
            width,
            height,
            finderRect,
            orientation
        )
    }

    override fun recognize(
        image: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): HealthInsuranceCardRecognitionResult? {
        return recognizer.recognize(image, width, height, orientation)
    }


}
