/*
 * Saves a passport bitmap to disk as a JPEG and reports the file's location. saveNfcPassportImage
 * returns a cold Flow, so nothing happens until it is collected. On collection it creates a new
 * randomly named directory under the storage's scan-results path, has saveJpeg write the image
 * there at full quality, and emits that file's Uri once. If the directory cannot be created, the
 * collector receives an IOException.
 */
package io.gallero.sdk.ui.view.nfc.interactor

import android.graphics.Bitmap
import android.net.Uri
import imagestore.BitmapCodec
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import app.scan.NfcScanResultsStorage
import java.io.File
import java.io.IOException
import java.util.UUID

class SaveNfcPassportImageUseCase(
    private val nfcPassportFileStorage: NfcScanResultsStorage,
    private val imageFileIOProcessor: BitmapCodec
) {

    fun saveNfcPassportImage(bitmap: Bitmap): Flow<Uri> =
        flow {
                val nfcPassportDir = File(nfcPassportFileStorage.scanResultsDir.path)
                    .resolve(UUID.randomUUID().toString())
                // Each image gets its own freshly created directory
                if (!nfcPassportDir.exists() && !nfcPassportDir.mkdirs()) {
                    throw IOException("Can't create dir ${nfcPassportDir.absolutePath}")
                }
                emit(saveJpeg(nfcPassportDir, bitmap))
            }.buffer(1)

    private fun saveJpeg(nfcPassportDir: File, bitmap: Bitmap): Uri {
        // The file name is fixed; the per-call UUID directory is what keeps saved images from
        // overwriting each other.
        val imageFile = nfcPassportDir.resolve("photo.jpg")
        imageFileIOProcessor.writeBitmap(
            bitmap,
            Bitmap.CompressFormat.JPEG,
            100,
            imageFile
        )
        return Uri.fromFile(imageFile)
    }

    companion object
}
