/*
 * Accepts a detected polygon only when it stays close to the previous one, and remembers each
 * non-empty polygon for the next comparison. An empty polygon clears the memory and is rejected,
 * so the next non-empty polygon is accepted without comparison.
 */
package detection

import android.graphics.PointF
import kotlin.math.abs
import stage.Filter

class  PolygonStabilizer : Filter<List<PointF>> {

    private var lastPolygon: List<PointF>? = null

    override fun accept(param: List<PointF>): Boolean {
        val lastDetectedPolygon = lastPolygon
        return if (param.isEmpty()) {
            lastPolygon = null
            false
        } else {
            lastPolygon = param
            // The new polygon is stored before the comparison result is returned. A jump is
            // therefore rejected once, but becomes the reference, so a following frame near it
            // passes.
            lastDetectedPolygon == null || isSimilarPolygon(lastDetectedPolygon, param)
        }
    }

    // Compares the corners at indices 0 and 2 within a tolerance of 0.05.
    private fun isSimilarPolygon(lastDetectedPolygon: List<PointF>, polygon: List<PointF>): Boolean {
        // Both lists need at least three points. Example: x 0.10 against 0.14 is within tolerance,
        // while 0.10 against 0.16 is not.
        return abs(lastDetectedPolygon[0].x - polygon[0].x) < 0.05
                && abs(lastDetectedPolygon[0].y - polygon[0].y) < 0.05
                && abs(lastDetectedPolygon[2].x - polygon[2].x) < 0.05
                && abs(lastDetectedPolygon[2].y - polygon[2].y) < 0.05
    }

    fun reset() {
        lastPolygon = null
    }

    private companion object
}
