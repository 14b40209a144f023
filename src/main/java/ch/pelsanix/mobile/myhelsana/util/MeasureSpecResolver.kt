/*
 * Turns width and height measure specs into a size whose width-to-height ratio is aspectRatio
 * where the specs allow. Each spec gives a bound; if both are EXACTLY the bounds are returned
 * unchanged, otherwise an exact side decides the other, and with neither side exact the largest
 * size within both bounds is picked.
 */
package ch.pelsanix.mobile.myhelsana.util

import android.view.View

/**
 * Resolves a size for the given measure specs that keeps the given aspect ratio.
 */
object MeasureSpecResolver {
    private fun ceilToInt(value: Float) =
        Math.ceil(value.toDouble()).toInt()

    data class Size(val width: Int, val height: Int)

    fun resolve(widthMeasureSpec: Int, heightMeasureSpec: Int, aspectRatio: Float): Size {
        // UNSPECIFIED means no bound, so Int.MAX_VALUE; AT_MOST and EXACTLY use the spec size.
        val maxWidth = when (View.MeasureSpec.getMode(widthMeasureSpec)) {
            View.MeasureSpec.UNSPECIFIED -> Int.MAX_VALUE
            else -> View.MeasureSpec.getSize(widthMeasureSpec)
        }
        val maxHeight = when (View.MeasureSpec.getMode(heightMeasureSpec)) {
            View.MeasureSpec.UNSPECIFIED -> Int.MAX_VALUE
            else -> View.MeasureSpec.getSize(heightMeasureSpec)
        }
        var desiredWidth: Int
        var desiredHeight: Int
        val needsProportions = View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY ||
                View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY
        if (needsProportions) {
            if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
                // Height exact 300, width at most 1000, ratio 1.5: width is min(1000, 450) = 450
                // and height is 300; with width at most 300 the result is 300 by 200.
                desiredWidth = ceilToInt(minOf(maxWidth.toFloat(), maxHeight * aspectRatio))
                desiredHeight = ceilToInt(desiredWidth / aspectRatio)
            } else if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
                desiredHeight = ceilToInt(minOf(maxHeight.toFloat(), maxWidth / aspectRatio))
                desiredWidth = ceilToInt(desiredHeight * aspectRatio)
            } else {
                // Bounds 400 by 400, ratio 2: 400 > 800 is false, so the result is 400 by 200.
                if (maxWidth > maxHeight * aspectRatio) {
                    desiredWidth = ceilToInt(maxHeight * aspectRatio)
                    desiredHeight = maxHeight
                } else {
                    desiredWidth = maxWidth
                    desiredHeight = ceilToInt(maxWidth / aspectRatio)
                }
            }
        } else {
            desiredWidth = maxWidth
            desiredHeight = maxHeight
        }
        return Size(desiredWidth, desiredHeight)
    }
}
