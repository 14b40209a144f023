package io.gallero.sdk.ui.view.interactor

import android.graphics.Bitmap
import app.scan.BarcodeStorage
import imagestore.BitmapCodec
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import java.io.File
import java.util.UUID

/**
 *  [SaveBarcodePreviewFrameUseCase] saves a [previewFrame] to the [barcodeFileStorage].
 *
 *
 *  Returns a flow which emits single value with a file path string.
 */
class SaveBarcodePreviewFrameUseCase(
    private val barcodeFileStorage: BarcodeStorage,
    private val imageFileIOProcessor: BitmapCodec,
) {

    /**
     * Stores [previewFrame] as a jpeg image.
     *
     * Return a string with a path to the saved image.
     */
    fun savePreviewFrame(previewFrame: Bitmap): Flow<String> {
        return flow {
            // A random UUID name gives each call its own file in the barcode folder.
            val file = File(barcodeFileStorage.folder.path + "/" + UUID.randomUUID().toString() + ".jpg")
            // 100 is the highest JPEG quality, but the image is still lossy.
            imageFileIOProcessor.writeBitmap(previewFrame, Bitmap.CompressFormat.JPEG, 100, file)
            // The path is emitted only after writeBitmap returns. If writeBitmap throws, the flow
            // fails instead.
            emit(file.path)
        }.take(1)
    }
}
