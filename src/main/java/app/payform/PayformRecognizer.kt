package app.payform

import detection2.DetectionResult
import io.gallero.sdk.core.payformscanner.model.PayFormRecognitionResult

/**
 * Recognises payment forms; the graph hands out the engine's recogniser when the feature is
 * licensed, else the refusing one.
 */
interface PayformRecognizer {
    fun detectForm(nv21: ByteArray, width: Int, height: Int, orientation: Int): DetectionResult?

    fun recognizeFrame(nv21: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult?

    fun recognizeImage(jpeg: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult?
}
