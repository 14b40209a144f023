package app.scan

import android.app.Application
import android.preference.PreferenceManager
import app.files.SdkFiles
import java.io.File
import java.io.IOException

/**
 * A page storage implementation that uses a custom file path.
 *
 * @param application – use this argument to get global information about the Android context.
 */
class CustomPathPageStorage (
        application: Application,
        pageStorageSettings: PageStorageSettings
) : DraftSnappingStorage(application, pageStorageSettings) {

    override val pagesDir: File
        get() {

            val prefs = PreferenceManager.getDefaultSharedPreferences(application)

            val customPath = prefs.getString(
                "CUSTOM_SDK_FILES_PATH", ""
            )

            // There is no fallback here: with no custom path set, every access to pagesDir throws
            // IOException instead of using the SDK root.
            if (SdkFiles.isCustomPathSet(customPath)) {
                return SdkFiles.getFile(customPath, folderName)
            } else {
                throw IOException("Custom SDK files path cannot be empty.")
            }
        }
}
