/*
 * Resolves the directory for barcode images. It re-reads the CUSTOM_SDK_FILES_PATH preference each
 * time folder is accessed, so a changed preference applies to the next lookup without rebuilding
 * the object.
 */
package app.scan

import android.app.Application
import android.preference.PreferenceManager
import app.files.SdkFiles
import java.io.File

class BarcodeStorage(private val application: Application) {

    private val folderName: String = "barcode_images"

    val folder: File
        get() {
            val prefs = PreferenceManager.getDefaultSharedPreferences(application)

            val customPath = prefs.getString(
                "CUSTOM_SDK_FILES_PATH",
                ""
            )
            // When SdkFiles does not accept the stored path, the folder sits under the SDK
            // directory named gallero-sdk instead.
            if (!SdkFiles.isCustomPathSet(customPath)) {
                val sdkRootDir = SdkFiles.getSdkDirectory(
                    application,
                    "gallero-sdk"
                )
                return SdkFiles.getFile(sdkRootDir.path, folderName)
            }

            return SdkFiles.getFile(customPath, folderName)
        }

}
