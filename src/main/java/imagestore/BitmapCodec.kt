package imagestore

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.File

interface BitmapCodec {

    /**
     * Decodes bitmap.
     * @param [options] BitmapFactory.Options for bitmap sampling
     * @throws [SourceFileDoesNotExistException]
     */
    fun readBitmap(source: File, options: BitmapFactory.Options? = null): Bitmap?

    /**
     * Quality follows Bitmap.compress: 0 to 100, and lossless formats such as PNG ignore it.
     */
    fun writeBitmap(bitmap: Bitmap, compressFormat: Bitmap.CompressFormat, quality: Int, destination: File)

}
