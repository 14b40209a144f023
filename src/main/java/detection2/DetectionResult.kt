/*
 * Pairs a possibly null detected form with the raw bytes and the size of the last frame.
 */
package detection2

import io.gallero.sdk.core.payformscanner.model.DetectedForm

data class DetectionResult(
    val form: DetectedForm?,
    val lastFrame : ByteArray,
    val frameWidth : Int,
    val frameHeight : Int
)
