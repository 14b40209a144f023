/*
 * Decodes a stored page image into a Bitmap. It prefers the processed document file and falls back
 * to the original when the document URI has no path.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.scan.PageFileManager
import io.gallero.sdk.GalleroSDK
import java.io.IOException

internal class ScanPageImageLoader(galleroSDK: GalleroSDK, pageId: String) {

    private val pageFileStorage = galleroSDK.pageFileManager
    private val pageId: String = pageId

    /**
     * Queried on every access, and both lookups run even when the document path exists.
     */
    private val imagePath: String?
        get() {
            val path = pageFileStorage.getImageUri(pageId, PageFileManager.PageImageType.DOCUMENT).path
            val originalPath = pageFileStorage.getImageUri(pageId, PageFileManager.PageImageType.ORIGINAL).path
            return path ?: originalPath
        }

    private val previewPath: String?
        get() {
            val path = pageFileStorage.getPreviewUri(pageId, PageFileManager.PageImageType.DOCUMENT).path
            val originalPath = pageFileStorage.getPreviewUri(pageId, PageFileManager.PageImageType.ORIGINAL).path
            return path ?: originalPath
        }

    /**
     * @return A [Bitmap] corresponding to the scanned and cropped image.
     */
    fun loadBitmap(): Bitmap {
        // Throws IOException when decoding yields no bitmap instead of returning null.
        return BitmapFactory.decodeFile(imagePath, null) ?: throw IOException("Could not load image from page with id: $pageId")
    }

    @Throws(IOException::class)
    fun loadBitmapChecked(): Bitmap {
        // Decodes the preview rather than the full image, with the same failure rule.
        return BitmapFactory.decodeFile(previewPath, null) ?: throw IOException("Could not load image from page with id: $pageId")
    }

}
