/*
 * Defines the contract for detectors that read one NV21 frame, optionally limited to a finder
 * rect, and change their config through a builder lambda.
 */
package barcode

import android.graphics.Rect
import app.barcode.BarcodeConfigBuilder
import app.barcode.BarcodeResults

interface FrameDetector {
    fun detect(
        nv21: ByteArray, width: Int, height: Int, frameOrientation: Int, finderRect: Rect?
    ): BarcodeResults?

    fun detect(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int): BarcodeResults?

    fun updateConfig(mutatingFunc: BarcodeConfigBuilder.() -> Unit)
}
