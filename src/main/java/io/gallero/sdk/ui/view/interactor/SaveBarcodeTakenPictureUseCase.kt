/*
 * Decodes captured JPEG bytes, rotates them by the capture orientation, and writes the result as a
 * JPEG at quality 100 to a new file in the barcode storage folder. The saved path is emitted once
 * from a cold Flow, so nothing runs until the Flow is collected.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import app.scan.BarcodeStorage
import imagestore.BitmapCodec
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow

class SaveBarcodeTakenPictureUseCase(
    private val barcodeFileStorage: BarcodeStorage,
    private val imageFileIOProcessor: BitmapCodec
) {
    fun saveTakenPicture(
        image: ByteArray,
        imageOrientation: Int
    ): Flow<String> {
        return flow<String> {
            // A random UUID name gives each save its own file, so repeated captures do not
            // overwrite each other.
            val path =
                barcodeFileStorage.folder.path + "/" + UUID.randomUUID().toString() + ".jpg"
            val f = File(path)

            val options = BitmapFactory.Options()
            var bitmap: Bitmap? = BitmapFactory.decodeByteArray(image, 0, image.size, options)

            // A zero orientation skips the extra bitmap copy; 90 or 270 swaps the output's width
            // and height.
            if (imageOrientation != 0) {
                val matrix = Matrix()
                matrix.postRotate(imageOrientation.toFloat())
                bitmap = Bitmap.createBitmap(
                    bitmap!!,
                    0, 0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    false
                )
            }
            imageFileIOProcessor.writeBitmap(bitmap!!, Bitmap.CompressFormat.JPEG, 100, f)
            emit(f.path)
        }.buffer(1)
    }
}
