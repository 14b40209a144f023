/*
 * Supplies draft page storage in the default location: pagesDir is draft_snapping_pages inside the
 * gallero-sdk SDK directory, and the custom path preference is never consulted.
 */
package app.scan

import android.app.Application
import app.files.SdkFiles
import java.io.File

class DefaultDraftStorage (
        application: Application,
        pageStorageSettings: PageStorageSettings
) : DraftSnappingStorage(application, pageStorageSettings) {

    override val pagesDir: File
        get() {

            val sdkRootDir = SdkFiles.getSdkDirectory(application, "gallero-sdk")
            return SdkFiles.getFile(sdkRootDir.path, folderName)
        }
}
