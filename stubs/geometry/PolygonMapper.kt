// Stand-in for the scanning engine's polygon helper (engine not in the tree). Polygons are four
// corners in relative coordinates (0..1), ordered top-left, top-right, bottom-right, bottom-left.
package geometry

import android.graphics.PointF
import java.util.Collections

object PolygonMapper {

    fun defaultPolygon(): List<PointF> = listOf(PointF(0f, 0f), PointF(1f, 0f), PointF(1f, 1f), PointF(0f, 1f))

    /** Turns the polygon clockwise by [degrees] (a multiple of 90) with its image, keeping the corner order. */
    fun rotatePolygon(polygon: List<PointF>, degrees: Int): List<PointF> {
        val quarterTurns = Math.floorMod(degrees / 90, 4)
        val rotated = polygon.map { point ->
            var x = point.x
            var y = point.y
            repeat(quarterTurns) { val oldX = x; x = 1f - y; y = oldX }
            PointF(x, y)
        }.toMutableList()
        Collections.rotate(rotated, quarterTurns)
        return rotated
    }

    /** The polygon's width over its height in pixels of the frame as shown (turned by [frameOrientation]). */
    fun computeAspectRatio(polygon: List<PointF>, frameWidth: Int, frameHeight: Int, frameOrientation: Int): Double {
        if (polygon.size < 4) return 0.0
        fun length(a: PointF, b: PointF) = Math.hypot(((a.x - b.x) * frameWidth).toDouble(), ((a.y - b.y) * frameHeight).toDouble())
        val across = (length(polygon[0], polygon[1]) + length(polygon[3], polygon[2])) / 2
        val down = (length(polygon[0], polygon[3]) + length(polygon[1], polygon[2])) / 2
        if (across == 0.0 || down == 0.0) return 0.0
        return if (frameOrientation % 180 == 0) across / down else down / across
    }
}
