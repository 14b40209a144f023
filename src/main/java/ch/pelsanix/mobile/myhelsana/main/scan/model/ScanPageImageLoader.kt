package ch.pelsanix.mobile.myhelsana.main.scan.model

import android.graphics.Bitmap
import io.gallero.sdk.GalleroSDK
import java.io.IOException

internal class ScanPageImageLoader(galleroSDK: GalleroSDK, pageId: String) {

    private val pageFileStorage = galleroSDK.h()
    private val pageId: String = pageId

    /**
     * Prefers the DOCUMENT path and falls back to ORIGINAL when it is null, and both are looked up
     * again on every read.
     */
    private val imagePath: String?
        get() {
            val path = pageFileStorage.e(pageId, se.n_2.a_2.DOCUMENT).path
            val originalPath = pageFileStorage.e(pageId, se.n_2.a_2.ORIGINAL).path
            return path ?: originalPath
        }

    private val previewPath: String?
        get() {
            val path = pageFileStorage.h(pageId, se.n_2.a_2.DOCUMENT).path
            val originalPath = pageFileStorage.h(pageId, se.n_2.a_2.ORIGINAL).path
            return path ?: originalPath
        }

    /**
     * @return A [Bitmap] corresponding to the scanned and cropped image.
     */
    fun loadBitmap(): Bitmap {
        // Throws IOException when decoding returns null.
        return qg.a_2.a(imagePath, null) ?: throw IOException("Could not load image from page with id: $pageId")
    }

    @Throws(IOException::class)
    fun loadBitmapChecked(): Bitmap {
        // Reads the preview paths, not the full image paths that loadBitmap uses.
        return qg.a_2.a(previewPath, null) ?: throw IOException("Could not load image from page with id: $pageId")
    }

}
