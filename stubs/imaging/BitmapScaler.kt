// Stand-in for the scanning engine's bitmap scaler (engine not in the tree).
package imaging

import android.graphics.Bitmap

object BitmapScaler {

    /** Scales the bitmap down to fit within maxWidth x maxHeight, keeping its aspect ratio; a fitting bitmap is returned as is. */
    fun scale(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        val factor = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        if (factor >= 1f) return bitmap
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * factor).toInt().coerceAtLeast(1),
            (bitmap.height * factor).toInt().coerceAtLeast(1), true)
    }
}
