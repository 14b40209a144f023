/*
 * Adapts the SDK's MRZRecognizer to MrzRecognizer, forwarding every call and argument unchanged
 * and returning its result as is. The SDK recognizer is built once, at construction, from the OCR
 * blob directory and the MRZ cascade file that blobManager supplies.
 */
package fentenor

import android.graphics.Rect
import app.blob.BlobManager
import io.gallero.mrzscanner.MRZRecognizer
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.exceptions.mrz.MrzBlobRuntimeException
import io.gallero.sdk.exceptions.mrz.MrzCascadeBlobRuntimeException
import java.io.IOException

class SdkMrzRecognizer constructor(
    blobManager: BlobManager
) : MrzRecognizer {

    /**
     * An IOException from either lookup becomes an unchecked exception thrown from the
     * constructor. The OCR directory is resolved first, so when both blobs are missing the caller
     * sees MrzBlobRuntimeException.
     */
    private val recognizer = MRZRecognizer(
            try {
                blobManager.getOcrBlobsDirectory().path
            } catch (e: IOException) {
                throw MrzBlobRuntimeException("MRZ blob is not available.")
            },
            try {
                blobManager.getMrzCascadeFile().path
            } catch (e: IOException) {
                throw MrzCascadeBlobRuntimeException("MRZ cascade file blob is not available.")
            }
        )

    override fun recognize(image: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult? {
        return recognizer.recognize(image, width, height, orientation)
    }

    override fun recognizeNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult? {
        return recognizer.recognizeNv21(nv21, width, height, orientation)
    }

    override fun recognizeInRect(image: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect, detectMRZ: Boolean): MRZRecognitionResult? {
        return recognizer.recognizeInRect(image, width, height, orientation, finderRect, detectMRZ)
    }

    override fun recognizeNv21InRect(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect, detectMRZ: Boolean): MRZRecognitionResult? {
        return recognizer.recognizeNv21InRect(nv21, width, height, orientation, finderRect, detectMRZ)
    }
}
