// Stand-in for the scanning engine's polygon transformer (engine not in the tree): maps a detected polygon
// (four corners relative to the camera frame, 0..1) into a view's pixel coordinates, turned by the frame's
// orientation.
package geometry

import android.graphics.PointF

class PolygonTransformer {
    private var orientation = 0
    private var left = 0
    private var top = 0
    private var right = 0
    private var bottom = 0

    fun setOrientation(degrees: Int) {
        orientation = degrees
    }

    fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    /** Writes the corners as interleaved x,y pairs into [target]. */
    fun transformPoints(polygon: List<PointF>, target: FloatArray) {
        PolygonMapper.rotatePolygon(polygon, orientation).forEachIndexed { i, p ->
            if (2 * i + 1 < target.size) {
                target[2 * i] = left + p.x * (right - left)
                target[2 * i + 1] = top + p.y * (bottom - top)
            }
        }
    }
}
