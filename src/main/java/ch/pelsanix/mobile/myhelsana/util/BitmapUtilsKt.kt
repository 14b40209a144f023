/*
 * Bitmap helpers for image processing. scaleBitmap resizes an image so its longer side becomes
 * 1000 px. toNormalizedBuffer flattens a 400 by 280 pixel grid into a direct float buffer in
 * native byte order.
 */
package ch.pelsanix.mobile.myhelsana.util

import android.graphics.Bitmap
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.roundToInt

fun Bitmap.scaleBitmap(): Bitmap {
    val maxSize = 1_000
    val width = width.toFloat()
    val height = height.toFloat()

    val scaled: Bitmap
    val scaleFactor: Float

    // The longer side is fitted to 1000 px, and square images take the else branch. Smaller images
    // are upscaled too: 2000x1000 becomes 1000x500, and 500x250 also becomes 1000x500.
    if (width > height) {
        scaleFactor = maxSize / width
        scaled = Bitmap.createScaledBitmap(
                this,
                (width * scaleFactor).roundToInt(),
                (height * scaleFactor).roundToInt(),
                false)
    } else {
        scaleFactor = maxSize / height
        scaled = Bitmap.createScaledBitmap(
                this,
                (width * scaleFactor).roundToInt(),
                (height * scaleFactor).roundToInt(),
                false)
    }
    return scaled
}

fun Bitmap.toNormalizedBuffer(): ByteBuffer {

    val predictImageSize = 3 * 400 * 280
    val pixels = IntArray(400 * 280)

    val mMeanValue = 0
    val mStdValue = 1.0f

    // 112,000 pixels times 3 channels times 4 bytes per float gives 1,344,000 bytes.
    val imgData = ByteBuffer.allocateDirect(predictImageSize * 4)
    imgData.order(ByteOrder.nativeOrder())
    imgData.rewind()

    getPixels(pixels, 0, width, 0, 0, width, height)
    var pixel = 0
    // write each pixel as three floats: red, green, blue
    for (i in 0 until 400) {
        for (j in 0 until 280) {
            val rgb = pixels[pixel++]
            val blue = rgb and 0xFF
            val green = rgb shr 8 and 0xFF
            val red = rgb shr 16 and 0xFF

            // With a mean of 0 and a standard deviation of 1, the channels stay as raw 0 to 255
            // values stored as floats.
            imgData.putFloat((red - mMeanValue).toFloat() / mStdValue)
            imgData.putFloat((green - mMeanValue).toFloat() / mStdValue)
            imgData.putFloat((blue - mMeanValue).toFloat() / mStdValue)
        }
    }

    return imgData
}
