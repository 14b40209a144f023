package multipleobjects

import android.graphics.Bitmap
import androidx.annotation.WorkerThread
import io.gallero.multipleobjectsscanner.model.Polygon

/**
 * Interface definition for detecting multiple objects.
 */
interface MultipleObjectsDetector {

    /**
     * @param params for detector - see [Params]
     */
    fun setParams(params: Params)

    /**
     * @param image to recognize documents on
     *
     * @return list of detected polygons
     */
    @WorkerThread
    fun detectPolygonsInBitmap(image: Bitmap): List<Polygon> {
        // Convenience for callers without rotation info: the bitmap is treated as unrotated,
        // orientation 0.
        return detectPolygonsWithOrientation(
            image,
            0
        )
    }

    /**
     * @param image to recognize documents on
     * @param orientation orientation of the image
     *
     * @return list of detected polygons
     */
    @WorkerThread
    fun detectPolygonsWithOrientation(image: Bitmap, orientation: Int): List<Polygon>

    /**
     * Detect polygons from an NV21 formatted byte array.
     *
     * @param nv21 NV21 byte array representing a frame
     * @param width the width of the image
     * @param height the height of the image
     * @param orientation orientation of the image
     * @return a list of detected polygons
     */
    @WorkerThread
    fun detectPolygons(nv21: ByteArray, width: Int, height: Int, orientation: Int): List<Polygon>

    /**
     * Aspect-ratio bounds handed to the detector; the defaults allow 1 to 2.
     */
    data class Params(
        val minAspectRatio: Float = 1f,
        val maxAspectRatio: Float = 2f
        ) {
        init {
            // Equal bounds are rejected as well: Params(1.5f, 1.5f) throws
            // IllegalArgumentException, as does Params(2f, 1f).
            require(maxAspectRatio > minAspectRatio) { "maxAspectRatio must be greater than minAspectRatio" }
        }
    }
}
