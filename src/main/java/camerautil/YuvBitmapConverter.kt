/*
 * Turns camera frames into bitmaps in two steps. imageToNv21 packs the planes inside an
 * ImageProxy's crop rectangle into one NV21 array. nv21ToBitmap then encodes that array as JPEG,
 * decodes it and rotates it by the given angle.
 */
package camerautil

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import androidx.camera.core.ImageProxy
import java.io.ByteArrayOutputStream

object YuvBitmapConverter {

    @JvmStatic
    fun nv21ToBitmap(nv21Image: ByteArray, imageWidth: Int, imageHeight: Int, imageOrientation: Int): Bitmap {
        // Encoding to JPEG at quality 100 lets BitmapFactory do the YUV-to-RGB conversion. The
        // stream is closed by use once decoding is done.
        ByteArrayOutputStream().use { byteArrayOutputStream ->
            YuvImage(nv21Image, ImageFormat.NV21, imageWidth, imageHeight, null)
                .compressToJpeg(Rect(0, 0, imageWidth, imageHeight), 100, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            val decodedBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
            return when (imageOrientation) {
                0 -> decodedBitmap
                else -> {
                    val matrix = Matrix().also {
                        it.postRotate(imageOrientation.toFloat())
                    }
                    // For 90 or 270 degrees the rotated bitmap comes back with width and height
                    // swapped.
                    Bitmap.createBitmap(decodedBitmap, 0, 0, imageWidth, imageHeight, matrix, false)
                }
            }
        }
    }

    @JvmStatic
    fun imageToNv21(image: ImageProxy): ByteArray {
        val crop = image.cropRect
        val format = image.format
        val width = crop.width()
        val height = crop.height()
        val planes = image.planes
        // For a YUV_420_888 frame getBitsPerPixel is 12, so a 640x480 crop gives 640*480*12/8 =
        // 460800 bytes.
        val data = ByteArray(width * height * ImageFormat.getBitsPerPixel(format) / 8)
        val rowData = ByteArray(planes[0].rowStride)
        var channelOffset = 0
        var outputStride = 1
        for (i in planes.indices) {
            when (i) {
                0 -> {
                    channelOffset = 0
                    outputStride = 1
                }
                1 -> {
                    // NV21 puts V before U. Plane 1 fills odd offsets after the luma block and
                    // plane 2 fills even ones, each stepping by 2.
                    channelOffset = width * height + 1
                    outputStride = 2
                }
                2 -> {
                    channelOffset = width * height
                    outputStride = 2
                }
            }
            val buffer = planes[i].buffer
            val rowStride = planes[i].rowStride
            val pixelStride = planes[i].pixelStride
            // We have to divide the width and height
            // by two if it is planes[1] or planes[2].
            val shift = if (i == 0) 0 else 1
            val w = width shr shift
            val h = height shr shift
            // Use the buffer position to determine the
            // current crop coordinate and offset.
            buffer.position(rowStride * (crop.top shr shift) + pixelStride * (crop.left shr shift))
            for (row in 0 until h) {
                val length: Int
                if (pixelStride == 1 && outputStride == 1) {
                    length = w
                    buffer[data, channelOffset, length]
                    channelOffset += length
                } else {
                    // Reading (w - 1) * pixelStride + 1 bytes stops at the last needed sample. For
                    // example, w=320 with pixelStride=2 reads 639 bytes, which avoids running past
                    // the end of the buffer.
                    length = (w - 1) * pixelStride + 1
                    buffer[rowData, 0, length]
                    for (col in 0 until w) {
                        data[channelOffset] = rowData[col * pixelStride]
                        channelOffset += outputStride
                    }
                }
                // Row padding is skipped only between rows, so the position never moves past the
                // final row.
                if (row < h - 1) {
                    buffer.position(buffer.position() + rowStride - length)
                }
            }
        }
        return data
    }
}
