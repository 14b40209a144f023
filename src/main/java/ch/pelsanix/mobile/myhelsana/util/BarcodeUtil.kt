package ch.pelsanix.mobile.myhelsana.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import fb.b_2
import jb.d_2
import kotlinx.coroutines.q1_2
import java.util.EnumMap

object BarcodeUtil {

    fun createBarcodeAsync(
        value: String,
        size: Size2,
        format: BarcodeFormat,
        listener: (bitmap: Bitmap) -> Any
    ): q1_2 {
        // The listener is skipped when rendering returns null after an encoding failure.
        return backgroundToMainThread(
            later = { renderBarcode(value, size, format) },
            earlier = { it?.let { listener(it) } }
        )
    }

    private fun renderBarcode(value: String, size: Size2, format: BarcodeFormat): Bitmap? {
        val writer = MultiFormatWriter()
        try {
            val startTime = System.currentTimeMillis()
            val hintMap = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)

            // remove margin
            hintMap[EncodeHintType.MARGIN] = 0

            // for CODE_128 the width is rounded down to a multiple of the encoded pattern length
            val width = if (format == BarcodeFormat.CODE_128) {
                val stringToEncode = d_2().d(value);
                val length = stringToEncode.size;
                // Integer division rounds down: width 300 with length 67 gives 268. A width below
                // the length is raised to the length.
                Math.max(size.width / length * length, length)
            } else {
                size.width
            }

            val resultMatrix = writer.encode(value, format, width, size.height, hintMap)
            val result = resultMatrix.toBitmap()
            val endTime = System.currentTimeMillis()

            ck.a_2.a.a("Rendered barcode (requested size: $size, actual size: ${resultMatrix.i()}x${resultMatrix.g()}) in ${endTime - startTime}ms")
            return result
        } catch (e: WriterException) {
            ck.a_2.a.e(e)
        }
        // Null only when encoding threw a WriterException.
        return null
    }

    private fun b_2.toBitmap(): Bitmap {
        val w = i()
        val h = g()
        // Pixels are stored row by row at y * w + x, matching the stride w passed to setPixels.
        val pixels = IntArray(w * h)
        for (y in 0 until h) {
            val offset = y * w
            for (x in 0 until w) {
                pixels[offset + x] = if (f(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }
}
