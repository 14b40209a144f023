package app.scan

import android.app.Application
import android.preference.PreferenceManager
import app.files.SdkFiles
import io.gallero.sdk.exceptions.files.FileAccessException
import java.io.File

/**
 * The page storage implementation for storing snapped page files in a custom path in the file system.
 *
 * @param application use this argument to get global information about the Android context.
 */
class CustomPathSnappingStorage (
        private val application: Application,
        pageStorageSettings: PageStorageSettings
) : AbstractPageStorage(pageStorageSettings) {

    private val folderName: String = "snapping_pages"

    override val pagesDir: File
        get() {
            val prefs = PreferenceManager.getDefaultSharedPreferences(application)

            val customPath = prefs.getString(
                    "CUSTOM_SDK_FILES_PATH", ""
            )

            // Without a custom path, each pagesDir access throws FileAccessException. The draft
            // variant throws IOException, so callers must handle both.
            if (SdkFiles.isCustomPathSet(customPath)) {
                return SdkFiles.getFile(customPath, folderName)
            } else {
                throw FileAccessException("Custom SDK files path cannot be empty.")
            }
        }
}
