/*
 * Maps touch coordinates in a PreviewView to CameraX metering points for focus and metering. The
 * constructor scales the camera resolution to the view for the given scale type, swapping width
 * and height for a portrait display. It then builds a DisplayOrientedMeteringPointFactory sized to
 * that scaled preview. convertPoint() shifts each view point by the crop or letterbox offset for
 * START, CENTER or END alignment and passes it to that factory. An unknown scale type throws
 * CameraConfigurationException during construction, but only when a resolution and a non-empty
 * view are given.
 */
package app.camera

import android.annotation.SuppressLint
import android.graphics.Point
import android.graphics.PointF
import android.util.Size
import android.view.Display
import android.view.Surface
import androidx.camera.view.PreviewView
import io.gallero.sdk.exceptions.camera.CameraConfigurationException
import kotlin.math.max
import kotlin.math.min
import androidx.camera.core.CameraInfo
import androidx.camera.core.DisplayOrientedMeteringPointFactory
import androidx.camera.core.MeteringPointFactory

@SuppressLint("RestrictedApi")
internal class PreviewPointMapper(
    display: Display,
    cameraInfo: CameraInfo,
    resolution: Size?,
    private val scaleType: PreviewView.ScaleType,
    viewWidth: Int,
    viewHeight: Int,
) : MeteringPointFactory() {

    private val viewWidth = viewWidth.toFloat()
    private val viewHeight = viewHeight.toFloat()
    private val scaledHeight: Float
    private val scaledWidth: Float
    private val valid: Boolean
    private val transform: DisplayOrientedMeteringPointFactory?

    private fun isNaturalPortrait(display: Display): Boolean {
        // Decides whether the device's natural orientation is portrait: rotation 0 or 180 with a
        // taller screen, or rotation 90 or 270 with a screen at least as wide as tall.
        val pt = Point()
        display.getRealSize(pt)
        val rotation = display.rotation
        val wid = pt.x
        val hgt = pt.y
        val isNaturalPortrait =
            rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180
        return isNaturalPortrait && wid < hgt ||
            (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && wid >= hgt
    }

    init {
        // With no resolution or an empty view the mapper is invalid, and convertPoint() returns a fixed
        // point.
        if (resolution == null || this.viewWidth <= 0 || this.viewHeight <= 0) {
            valid = false
            scaledHeight = 0f
            scaledWidth = 0f
            transform = null
        } else {
            valid = true
            val natural = isNaturalPortrait(display)
            // Checked case by case, flip is true exactly when the real display size is taller than
            // wide, so the resolution is turned to portrait to match the screen.
            val flip: Boolean =
                if (natural) {
                    display.rotation == Surface.ROTATION_0 ||
                        display.rotation == Surface.ROTATION_180
                } else {
                    display.rotation == Surface.ROTATION_90 ||
                        display.rotation == Surface.ROTATION_270
                }
            val resourceWidth = if (flip) resolution.height else resolution.width
            val resourceHeight = if (flip) resolution.width else resolution.height
            val scale: Float
            if (scaleType === PreviewView.ScaleType.FILL_CENTER ||
                scaleType === PreviewView.ScaleType.FILL_START ||
                scaleType === PreviewView.ScaleType.FILL_END
            ) {
                // FILL takes the larger ratio so the preview covers the view and overflows in one
                // direction, e.g. a 1080x1920 view over 1080x1440 gives max(1.0, 1.333) = 1.333.
                scale = max(this.viewWidth / resourceWidth, this.viewHeight / resourceHeight)
            } else if (scaleType === PreviewView.ScaleType.FIT_START || scaleType === PreviewView.ScaleType.FIT_CENTER || scaleType === PreviewView.ScaleType.FIT_END) {
                // FIT takes the smaller ratio so the whole preview fits inside the view, leaving
                // bars; the same sizes give min(1.0, 1.333) = 1.0.
                scale = min(this.viewWidth / resourceWidth, this.viewHeight / resourceHeight)
            } else {
                throw CameraConfigurationException("Unknown scale type $scaleType")
            }
            // scaledHeight holds the horizontal extent and scaledWidth the vertical one, and convertPoint()
            // uses them that way. 1080x1440 at 1.333 gives 1440 and 1920.
            scaledHeight = resourceWidth * scale
            scaledWidth = resourceHeight * scale
            // The factory's surface is the scaled preview, so it expects coordinates in that
            // space; convertPoint() produces them by adding the alignment offset.
            transform = DisplayOrientedMeteringPointFactory(display, cameraInfo, scaledHeight, scaledWidth)
        }
    }

    @SuppressLint("RestrictedApi")
    override fun convertPoint(x: Float, y: Float): PointF {
        if (!valid) {
            // This fixed point lies outside the 0..1 range used by normalized metering points.
            return PointF(2f, 2f)
        }

        val deltaX: Float
        val deltaY: Float

        if (scaleType === PreviewView.ScaleType.FILL_START || scaleType === PreviewView.ScaleType.FIT_START) {
            deltaX = 0f
            deltaY = 0f
        } else if (scaleType === PreviewView.ScaleType.FILL_CENTER || scaleType === PreviewView.ScaleType.FIT_CENTER) {
            // CENTER splits the overflow evenly: a 1440x1920 preview in a 1080x1920 view gives
            // deltaX 180 and deltaY 0, so a tap at (540, 960) becomes (720, 960), the preview's
            // centre.
            deltaX = (scaledHeight - viewWidth) / 2
            deltaY = (scaledWidth - viewHeight) / 2
        } else if (scaleType === PreviewView.ScaleType.FILL_END || scaleType === PreviewView.ScaleType.FIT_END) {
            // END applies the whole overflow; under FIT the preview is smaller than the view, so
            // the deltas are negative and shift points back past the bars.
            deltaX = scaledHeight - viewWidth
            deltaY = scaledWidth - viewHeight
        } else {
            // Other scale types never reach here with a valid mapper, because the constructor
            // throws for them.
            deltaX = 0f
            deltaY = 0f
        }

        val tx = x + deltaX
        val ty = y + deltaY
        val p = transform?.createPoint(tx, ty)
        return p?.let { PointF(p.x, p.y) } ?: PointF(0f, 0f)
    }
}
