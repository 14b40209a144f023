package camera

/**
 * The optical zoom the camera may use, as fractions of its maximum zoom: min to max, each 0..1.
 */
data class ZoomRange(val min: Float = 0f, val max: Float = 1f) {
    val minZoom: Float get() = min
    val maxZoom: Float get() = max
}
