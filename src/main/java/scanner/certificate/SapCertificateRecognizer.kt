/*
 * Implements the CertificateRecognizer contract against a nullable SapManager, querying on each
 * call whether disability certificate recognition is enabled.
 */
package scanner.certificate

import android.graphics.Bitmap
import license.DetectionFeature
import io.gallero.dcscanner.model.DisabilityCertificateRecognizerResultInfo
import io.gallero.sap.SapManager

// Performs no recognition: it only hands the feature to the SapManager and returns null.
class SapCertificateRecognizer(private var sapManager: SapManager?) : CertificateRecognizer {
    override fun recognize(image: Bitmap, orientation: Int): DisabilityCertificateRecognizerResultInfo? {
        // The answer to the feature check is discarded, and no query happens at all when
        // sapManager is null, so the image and orientation never influence the result.
        sapManager?.isFeatureEnabled(DetectionFeature.DisabilityCertRecognition)
        return null
    }

    override fun recognizeNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): DisabilityCertificateRecognizerResultInfo? {
        sapManager?.isFeatureEnabled(DetectionFeature.DisabilityCertRecognition)
        return null
    }
}
