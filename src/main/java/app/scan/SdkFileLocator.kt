/*
 * Maps SDK blob types to files under a binaries directory, choosing its root from the injected
 * preferences. OCR blobs go into the tessdata subfolder, and all others go directly into binaries.
 * binariesDir is recomputed on each access, so getBlobFile and getTessDataDir follow preference
 * changes.
 */
package app.scan

import android.app.Application
import android.content.SharedPreferences
import app.blob.BlobType
import app.files.SdkFiles
import org.apache.commons.io.FileUtils
import java.io.File

class SdkFileLocator(
        private val application: Application,
        private val preferences: SharedPreferences) {

    private companion object {
        private const val PREF_CUSTOM_FILES_PATH = "CUSTOM_SDK_FILES_PATH"
        private const val GALLERO_SDK_PATH = "gallero-sdk"
        private const val BINARIES = "binaries"
    }

    val binariesDir: File
        get() {
            val customPath = preferences.getString(PREF_CUSTOM_FILES_PATH, "")

            // Here the fallback is decided by a null-or-empty check rather than by
            // SdkFiles.isCustomPathSet, so a stored empty string selects the binaries folder
            // inside the SDK directory.
            if (customPath.isNullOrEmpty()) {
                return SdkFiles.getFile(SdkFiles.getSdkDirectory(application, GALLERO_SDK_PATH).path, BINARIES)
            }

            return SdkFiles.getFile(customPath, BINARIES)
        }

    fun getBlobFile(blobType: BlobType): File {
        if (blobType.isOcrBlob) {
            return FileUtils.getFile(getTessDataDir(), blobType.getFilename())
        } else {
            return FileUtils.getFile(binariesDir, blobType.getFilename())
        }
    }

    fun getTessDataDir(): File {
        return FileUtils.getFile(binariesDir, "tessdata")
    }

}
