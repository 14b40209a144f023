package camerautil

import android.content.Context
import android.content.res.Configuration
import android.util.Pair
import android.util.Size
import android.view.Surface
import android.view.View
import android.view.WindowManager

/**
 * Display rotation and preview scaling helpers for the camera view.
 */
object RotationUtils {

    /** Whether the display, turned by rotation, stands upright. */
    @JvmStatic
    fun isPortraitRotation(context: Context, rotation: Int): Boolean {
        val upright = rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180
        return (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) ==
                (upright == isCurrentRotationUpright(context))
    }

    /** A display rotation (Surface.ROTATION_*) in degrees. */
    @JvmStatic
    fun rotationToDegrees(rotation: Int): Int = when (rotation) {
        Surface.ROTATION_90 -> 90
        Surface.ROTATION_180 -> 180
        Surface.ROTATION_270 -> 270
        else -> 0
    }

    private fun isCurrentRotationUpright(context: Context): Boolean {
        val rotation = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180
    }

    /** The preview's size as fractions of the container when it covers the container. */
    @JvmStatic
    fun scalesForFill(container: View, previewSize: Size): Pair<Float, Float> =
            scales(container, previewSize, fill = true)

    /** The preview's size as fractions of the container when it fits inside the container. */
    @JvmStatic
    fun scalesForFit(container: View, previewSize: Size): Pair<Float, Float> =
            scales(container, previewSize, fill = false)

    private fun scales(container: View, previewSize: Size, fill: Boolean): Pair<Float, Float> {
        val width = container.measuredWidth.toFloat()
        val height = container.measuredHeight.toFloat()
        if (width <= 0f || height <= 0f) return Pair(1f, 1f)
        val xScale = width / previewSize.width
        val yScale = height / previewSize.height
        val scale = if (fill) maxOf(xScale, yScale) else minOf(xScale, yScale)
        return Pair(previewSize.width * scale / width, previewSize.height * scale / height)
    }
}
