/*
 * Implements MrzRecognizer with four methods that each ask sapManager, when it is not null,
 * whether MRZ recognition is licensed, then return null regardless of the answer. Placed behind
 * MrzScanner, this null makes its handleFrame return true without notifying any handler, for
 * frames that passed the scanner's own license check.
 */
package fentenor

import android.graphics.Rect
import license.DetectionFeature
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sap.SapManager

class SapMrzRecognizer(
    private var sapManager: SapManager?
) : MrzRecognizer {
    override fun recognize(image: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult? {
        sapManager?.isFeatureEnabled(DetectionFeature.MRZRecognition)
        return null
    }

    override fun recognizeNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult? {
        sapManager?.isFeatureEnabled(DetectionFeature.MRZRecognition)
        return null
    }

    override fun recognizeInRect(image: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect, detectMRZ: Boolean): MRZRecognitionResult? {
        sapManager?.isFeatureEnabled(DetectionFeature.MRZRecognition)
        return null
    }

    override fun recognizeNv21InRect(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect, detectMRZ: Boolean): MRZRecognitionResult? {
        sapManager?.isFeatureEnabled(DetectionFeature.MRZRecognition)
        return null
    }
}
