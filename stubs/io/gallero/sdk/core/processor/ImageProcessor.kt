// Stand-in for the scanning engine's native image processor (its JNI wrapper in the tree needs the
// engine's native library, which is not in the tree). It applies the operations on the CPU with
// Android's Matrix: CROP maps the relative polygon onto an upright rectangle, ROTATE turns by the
// given degrees, RESIZE fits the longer side into maxSize. Filters and tunes, which need the
// engine, leave the image as it is.
package io.gallero.sdk.core.processor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.hypot
import kotlin.math.max

class ImageProcessor {

    fun process(image: Bitmap, operations: String, forceCpu: Boolean): Bitmap {
        var result = image
        val list = JSONArray(operations)
        for (i in 0 until list.length()) {
            val operation = list.getJSONObject(i)
            result = when (operation.getString("operation")) {
                "CROP" -> crop(result, operation.getJSONArray("polygon"))
                "ROTATE" -> transformed(result, Matrix().apply { postRotate(operation.getInt("degrees").toFloat()) })
                "RESIZE" -> {
                    val scale = operation.getInt("maxSize").toFloat() / max(result.width, result.height)
                    if (scale < 1f) transformed(result, Matrix().apply { postScale(scale, scale) }) else result
                }
                else -> result
            }
        }
        return if (result === image) image.copy(image.config ?: Bitmap.Config.ARGB_8888, true) else result
    }

    private fun transformed(bitmap: Bitmap, matrix: Matrix): Bitmap =
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

    private fun crop(bitmap: Bitmap, polygon: JSONArray): Bitmap {
        if (polygon.length() != 4) return bitmap
        // Corners in pixels, in the order top-left, top-right, bottom-right, bottom-left.
        val corners = FloatArray(8) { index ->
            val point: JSONObject = polygon.getJSONObject(index / 2)
            if (index % 2 == 0) point.getDouble("x").toFloat() * bitmap.width else point.getDouble("y").toFloat() * bitmap.height
        }
        fun side(a: Int, b: Int) = hypot(corners[2 * a] - corners[2 * b], corners[2 * a + 1] - corners[2 * b + 1])
        val width = max(side(0, 1), side(3, 2)).toInt().coerceAtLeast(1)
        val height = max(side(0, 3), side(1, 2)).toInt().coerceAtLeast(1)
        val target = floatArrayOf(0f, 0f, width.toFloat(), 0f, width.toFloat(), height.toFloat(), 0f, height.toFloat())
        val matrix = Matrix().apply { setPolyToPoly(corners, 0, target, 0, 4) }
        val cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(cropped).drawBitmap(bitmap, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return cropped
    }
}
