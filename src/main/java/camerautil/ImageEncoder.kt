/*
 * Converts camera data between formats: toBytes packs a bitmap's pixels into an NV21 buffer using
 * integer BT.601 formulas, and encodeImage yields JPEG bytes. It copies a JPEG capture's buffer as
 * it is and compresses a YUV frame. The two methods share no state.
 */
package camerautil

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.YuvImage
import androidx.camera.core.ImageProxy
import io.gallero.sdk.exceptions.camera.CodecFailedException
import java.io.ByteArrayOutputStream

/**
 * Turns a bitmap back into an NV21 frame, the format that the frame handlers read.
 */
object ImageEncoder {

    @JvmStatic
    fun toBytes(bitmap: Bitmap, width: Int, height: Int): ByteArray {
        // getPixels reads a width by height block from the bitmap's top-left corner into rows of
        // width ints. A bitmap smaller than that block makes it throw.
        val argb = IntArray(width * height)
        bitmap.getPixels(argb, 0, width, 0, 0, width, height)
        // Holds a full-size luma plane plus one V,U byte pair per 2x2 block, so a 4x2 bitmap gives
        // 8 + 4 = 12 bytes.
        val nv21 = ByteArray(width * height * 3 / 2)
        var uvIndex = width * height
        for (y in 0 until height) {
            for (x in 0 until width) {
                val pixel = argb[y * width + x]
                val r = (pixel shr 16) and 0xff
                val g = (pixel shr 8) and 0xff
                val b = pixel and 0xff
                // Luma is kept in studio range: white (255,255,255) gives (56228 shr 8) + 16 =
                // 235.
                nv21[y * width + x] = (((66 * r + 129 * g + 25 * b + 128) shr 8) + 16).coerceIn(0, 255).toByte()
                // One V,U pair for each 2x2 block of pixels.
                if (y % 2 == 0 && x % 2 == 0 && uvIndex + 1 < nv21.size) {
                    // NV21 stores chroma as V then U, and each pair comes from the block's
                    // top-left pixel only. The size check stops writes past the end when the width
                    // or height is odd.
                    nv21[uvIndex++] = (((112 * r - 94 * g - 18 * b + 128) shr 8) + 128).coerceIn(0, 255).toByte()
                    nv21[uvIndex++] = (((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128).coerceIn(0, 255).toByte()
                }
            }
        }
        return nv21
    }

    /** A captured picture's JPEG bytes: a JPEG picture as it is, a YUV frame compressed. */
    @JvmStatic
    fun encodeImage(image: ImageProxy): ByteArray {
        if (image.format == ImageFormat.JPEG) {
            // duplicate() has its own position, so rewinding and reading it leave the plane
            // buffer's position untouched.
            val buffer = image.planes[0].buffer.duplicate().apply { rewind() }
            return ByteArray(buffer.remaining()).also { buffer.get(it) }
        }
        val out = ByteArrayOutputStream()
        val nv21 = YuvImage(YuvBitmapConverter.imageToNv21(image), ImageFormat.NV21, image.cropRect.width(), image.cropRect.height(), null)
        // Compresses the whole frame at quality 95; a false return becomes a CodecFailedException.
        if (!nv21.compressToJpeg(android.graphics.Rect(0, 0, nv21.width, nv21.height), 95, out)) {
            throw CodecFailedException("Failed to compress the frame", CodecFailedException.FailureType.ENCODE_FAILED)
        }
        return out.toByteArray()
    }
}
