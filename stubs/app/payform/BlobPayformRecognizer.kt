// Stand-in for the scanning engine's payment form recogniser (the engine is not in the tree and no
// registry serves it); it recognises nothing.
package app.payform

import detection2.DetectionResult
import io.gallero.sdk.core.payformscanner.model.PayFormRecognitionResult
import app.blob.BlobManager

class BlobPayformRecognizer(private val blobManager: BlobManager) : PayformRecognizer {
    override fun detectForm(nv21: ByteArray, width: Int, height: Int, orientation: Int): DetectionResult? = null

    override fun recognizeFrame(nv21: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult? = null

    override fun recognizeImage(jpeg: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult? = null
}
