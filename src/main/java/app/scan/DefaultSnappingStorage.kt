/*
 * Supplies snapped page storage in the default location. pagesDir is computed on each access as
 * snapping_pages under the gallero-sdk SDK directory, and unlike the custom path storages it reads
 * no preferences.
 */
package app.scan

import android.app.Application
import app.files.SdkFiles
import java.io.File

class DefaultSnappingStorage (
    private val application: Application,
    pageStorageSettings: PageStorageSettings
) : AbstractPageStorage(pageStorageSettings) {

    private val folderName: String = "snapping_pages"

    /**
     * The file storage directory that contains snapped page files.
     */
    override val pagesDir: File
        get() {
            val rootDir = SdkFiles.getSdkDirectory(application, "gallero-sdk")
            return SdkFiles.getFile(rootDir.path, folderName)
        }

}
