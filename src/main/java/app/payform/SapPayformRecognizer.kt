package app.payform

import detection2.DetectionResult
import io.gallero.sdk.core.payformscanner.model.PayFormRecognitionResult
import io.gallero.sap.SapManager

/**
 * The recogniser used when payment form detection is not licensed; it recognises nothing.
 */
class SapPayformRecognizer(private val sapManager: SapManager) : PayformRecognizer {
    override fun detectForm(nv21: ByteArray, width: Int, height: Int, orientation: Int): DetectionResult? = null

    override fun recognizeFrame(nv21: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult? = null

    override fun recognizeImage(jpeg: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult? = null
}
