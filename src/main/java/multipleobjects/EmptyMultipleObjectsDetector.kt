/*
 * Implements MultipleObjectsDetector without any detection: both detection methods return an empty
 * list for any input, and setParams ignores its argument.
 */
package multipleobjects

import android.graphics.Bitmap
import androidx.annotation.WorkerThread
import io.gallero.multipleobjectsscanner.model.Polygon

class EmptyMultipleObjectsDetector : MultipleObjectsDetector {

    @WorkerThread
    override fun detectPolygonsWithOrientation(image: Bitmap, orientation: Int): List<Polygon> {
        // detectPolygonsInBitmap passes orientation 0 to this method, so it also yields an empty
        // list.
        return emptyList()
    }

    @WorkerThread
    override fun detectPolygons(nv21: ByteArray, width: Int, height: Int, orientation: Int): List<Polygon> {
        return emptyList()
    }

    override fun setParams(params: MultipleObjectsDetector.Params) {

    }
}
