/*
 * Implements HealthInsuranceCardScanner so that both methods return null for any frame; the
 * SapManager passed in may itself be null.
 */
package healthcard

import android.graphics.Rect
import license.DetectionFeature
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sap.SapManager

class SapHealthInsuranceCardScanner(private val sapManager: SapManager?): HealthInsuranceCardScanner {
    override fun recognizeInRect(
        image: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        finderRect: Rect
    ): HealthInsuranceCardRecognitionResult? {
        sapManager?.isFeatureEnabled(DetectionFeature.EHICRecognition)

        // With this scanner, HealthInsuranceCardDetector falls back from recognizeInRect to
        // recognize, gets null again, and reports Success(null) to its handlers.
        return null
    }

    override fun recognize(
        image: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): HealthInsuranceCardRecognitionResult? {
        sapManager?.isFeatureEnabled(DetectionFeature.EHICRecognition)
        return null

    }

}
