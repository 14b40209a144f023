package colors

import androidx.core.graphics.ColorUtils

/** Colour helpers of the SDK's screens. */
object ColorTools {
    /** The colour's relative luminance, 0 (black) to 1 (white). */
    fun luminance(color: Int): Double = ColorUtils.calculateLuminance(color)
}
