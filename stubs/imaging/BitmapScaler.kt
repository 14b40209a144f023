// Stand-in for the scanning engine's bitmap scaler (engine not in the tree).
package imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect

object BitmapScaler {

    /** Scales the bitmap down to fit within maxWidth x maxHeight, keeping its aspect ratio; a fitting bitmap is returned as is. */
    fun scale(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        val factor = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        if (factor >= 1f) return bitmap
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * factor).toInt().coerceAtLeast(1),
            (bitmap.height * factor).toInt().coerceAtLeast(1), true)
    }

    /** The bounds of the image file at path, read without decoding its pixels; empty when there is no readable image. */
    fun scale(path: String?): Rect {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        if (path != null) BitmapFactory.decodeFile(path, options)
        return Rect(0, 0, options.outWidth.coerceAtLeast(0), options.outHeight.coerceAtLeast(0))
    }
}
