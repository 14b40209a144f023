/*
 * Implements a FrameDetector that never reports anything. Both detect overloads ask sapManager,
 * when present, about the Barcode feature and then return null whatever the answer, and
 * updateConfig does nothing.
 */
package barcode

import android.graphics.Rect
import app.barcode.BarcodeConfigBuilder
import app.barcode.BarcodeResults
import license.DetectionFeature
import io.gallero.sap.SapManager

internal class SapBarcodeDetector(
    private val sapManager: SapManager?
) : FrameDetector {

    override fun detect(
        nv21: ByteArray, width: Int, height: Int, frameOrientation: Int, finderRect: Rect?
    ): BarcodeResults? {
        sapManager?.isFeatureEnabled(DetectionFeature.Barcode)
        return null
    }

    override fun detect(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int): BarcodeResults? {
        sapManager?.isFeatureEnabled(DetectionFeature.Barcode)
        return null
    }

    override fun updateConfig(mutatingFunc: BarcodeConfigBuilder.() -> Unit) {
    }
}
