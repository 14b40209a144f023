/*
 * handleFrame receives one preview buffer with its size, orientation, finder rectangles and pixel
 * thresholds. Frame's generated equals compares the ByteArray by reference.
 */
package camera

import android.graphics.Rect
import android.graphics.RectF

/**
 * Receives camera preview frames.
 */
fun interface FrameHandler {
    fun handleFrame(previewFrame: Frame): Boolean

    data class Frame(
        val frame: ByteArray,
        val width: Int,
        val height: Int,
        val frameOrientation: Int,
        val finderRect: Rect?,
        val visibleRect: RectF?,
        val finderInnerThresholdPx: Int,
        val finderOuterThresholdPx: Int,
    )
}
