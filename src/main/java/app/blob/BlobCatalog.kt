/*
 * Maps a BlobType to pairs of local and asset paths, and checks whether its asset exists. Folder
 * types expand into one pair per entry of the asset folder, while single-file types give one pair.
 */
package app.blob

import android.content.res.AssetManager
import app.core.BlobPaths
import app.ocr.OcrBlobsLocation
import app.scan.SdkFileLocator
import java.io.File
import java.io.IOException

class BlobCatalog(
    private val blobStoreStrategy: SdkFileLocator, private val blobsStorage: OcrBlobsLocation,
    private val assetManager: AssetManager
) {
    private fun resolveDirectory(blobType: BlobType): File {
        // OCR blobs take their asset path from blobsUri; every other type uses its filename.
        return if (blobType == BlobType.OCR_BLOBS) File(blobsStorage.blobsUri.toString()) else File(blobType.getFilename())
    }

    @Throws(IOException::class)
    fun listBlobs(blobType: BlobType): Collection<BlobPaths> {
        val remoteLocation = resolveDirectory(blobType)
        val localLocation = blobStoreStrategy.getBlobFile(blobType)
        return if (blobType.isFolder) {
            // A null listing gives an empty set; the HashSet drops duplicate pairs.
            return assetManager.list(remoteLocation.path)?.mapTo(HashSet()) {
                BlobPaths(
                    File(localLocation, it).path,
                    File(remoteLocation, it).path
                )
            } ?: hashSetOf()
        } else setOf(BlobPaths(localLocation.path, remoteLocation.path))
    }

    fun isAvailable(blobType: BlobType): Boolean = try {
        if (blobType.isFolder) !assetManager.list(blobType.getFilename()).isNullOrEmpty()
        else assetManager.list("")?.contains(blobType.getFilename()) ?: false
    } catch (e: IOException) {
        false
    }
}
