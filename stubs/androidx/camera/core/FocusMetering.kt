// Stand-in for CameraX's metering classes (androidx.camera:camera-core, not served by the registries
// here): FocusMeteringAction, FocusMeteringResult, MeteringPoint, MeteringPointFactory and
// DisplayOrientedMeteringPointFactory, which maps a point of the view to the sensor's [0, 1] square.
package androidx.camera.core

import android.graphics.PointF
import android.view.Display
import android.view.Surface
import java.util.concurrent.TimeUnit

class MeteringPoint internal constructor(val x: Float, val y: Float, val size: Float)

abstract class MeteringPointFactory {
    protected abstract fun convertPoint(x: Float, y: Float): PointF

    fun createPoint(x: Float, y: Float): MeteringPoint {
        val p = convertPoint(x, y)
        return MeteringPoint(p.x, p.y, 0.15f)
    }
}

open class DisplayOrientedMeteringPointFactory(
    private val display: Display,
    private val cameraInfo: CameraInfo,
    private val width: Float,
    private val height: Float
) : MeteringPointFactory() {
    override fun convertPoint(x: Float, y: Float): PointF {
        val nx = x / width
        val ny = y / height
        val displayDegrees = when (display.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        // Turn the view's point back by the angle between the sensor and the display.
        return when ((cameraInfo.sensorRotationDegrees - displayDegrees + 360) % 360) {
            90 -> PointF(ny, 1f - nx)
            180 -> PointF(1f - nx, 1f - ny)
            270 -> PointF(1f - ny, nx)
            else -> PointF(nx, ny)
        }
    }
}

class FocusMeteringAction private constructor(val points: List<Pair<MeteringPoint, Int>>, val autoCancelMillis: Long) {
    class Builder(point: MeteringPoint, flags: Int) {
        private val points = mutableListOf(point to flags)
        private var autoCancelMillis = 5000L
        fun addPoint(point: MeteringPoint, flags: Int) = apply { points.add(point to flags) }
        /**
         * Any duration is stored here, zero or negative included; CameraX's builder throws an
         * IllegalArgumentException for a duration under 1.
         */
        fun setAutoCancelDuration(duration: Long, unit: TimeUnit) = apply { autoCancelMillis = unit.toMillis(duration) }
        fun build() = FocusMeteringAction(points.toList(), autoCancelMillis)
    }

    companion object {
        const val FLAG_AF = 1
        const val FLAG_AE = 2
        const val FLAG_AWB = 4
    }
}

class FocusMeteringResult(val isFocusSuccessful: Boolean)
