/*
 * Base for draft page storages, sharing the application and the draft_snapping_pages folder name
 * with subclasses that define pagesDir.
 */
package app.scan

import android.app.Application

abstract class DraftSnappingStorage (
    val application: Application,
    private val pageStorageSettings: PageStorageSettings
) : AbstractPageStorage(pageStorageSettings) {

    val folderName: String = "draft_snapping_pages"

}
