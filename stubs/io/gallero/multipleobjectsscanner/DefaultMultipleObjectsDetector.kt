// Stand-in for the scanning engine's native multiple-objects detector (engine not in the tree, no
// registry serves it). Without the native model it finds no object.
package io.gallero.multipleobjectsscanner

import android.graphics.Bitmap
import io.gallero.multipleobjectsscanner.model.Polygon
import multipleobjects.MultipleObjectsDetector

class DefaultMultipleObjectsDetector : MultipleObjectsDetector {
    private var params = MultipleObjectsDetector.Params()

    override fun setParams(params: MultipleObjectsDetector.Params) {
        this.params = params
    }

    override fun detectPolygonsWithOrientation(image: Bitmap, orientation: Int): List<Polygon> = emptyList()

    override fun detectPolygons(nv21: ByteArray, width: Int, height: Int, orientation: Int): List<Polygon> = emptyList()
}
