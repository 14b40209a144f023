/*
 * Renders a string as a barcode bitmap with ZXing and hands the result to a listener. The work
 * goes through backgroundToMainThread, which returns a Job the caller can keep. renderBarcode
 * encodes the text into a margin-free bit matrix, and toBitmap turns that matrix into black and
 * white pixels.
 */
package ch.pelsanix.mobile.myhelsana.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.Code128Writer
import kotlinx.coroutines.Job
import timber.log.Timber
import java.util.EnumMap

object BarcodeUtil {

    fun createBarcodeAsync(
        value: String,
        size: Size2,
        format: BarcodeFormat,
        listener: (bitmap: Bitmap) -> Any
    ): Job {
        // The listener runs only when rendering produced a bitmap; after a WriterException nothing
        // is delivered.
        return backgroundToMainThread(
            backgroundRunnable = { renderBarcode(value, size, format) },
            mainThreadRunnable = { bitmap: Bitmap? -> bitmap?.let { listener(it) } }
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
                val stringToEncode = Code128Writer().encode(value);
                val length = stringToEncode.size;
                // Integer division rounds down to whole modules, and max keeps at least one pixel
                // per module. With a width of 300 and 101 modules, 300 / 101 * 101 = 202; with a
                // width of 80 it gives 0, so 101 is used instead.
                Math.max(size.width / length * length, length)
            } else {
                size.width
            }

            val resultMatrix = writer.encode(value, format, width, size.height, hintMap)
            val result = resultMatrix.toBitmap()
            val endTime = System.currentTimeMillis()

            Timber.d("Rendered barcode (requested size: $size, actual size: ${resultMatrix.width}x${resultMatrix.height}) in ${endTime - startTime}ms")
            return result
        } catch (e: WriterException) {
            Timber.e(e)
        }
        return null
    }

    private fun BitMatrix.toBitmap(): Bitmap {
        val w = width
        val h = height
        val pixels = IntArray(w * h)
        for (y in 0 until h) {
            val offset = y * w
            for (x in 0 until w) {
                // Pixels are stored row-major at y * w + x, so setPixels with stride w copies each
                // row straight into the bitmap.
                pixels[offset + x] = if (get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }
}
