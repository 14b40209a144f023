package app.files

import android.app.Application
import java.io.File

/**
 * Locates the scanner's files: its root directory under the app's files directory, and the files
 * and folders under a root or a custom path.
 */
object SdkFiles {

    fun getSdkDirectory(application: Application, name: String): File = File(application.filesDir, name)

    fun getFile(path: String?, name: String): File = File(path, name)

    fun isCustomPathSet(customPath: String?): Boolean = !customPath.isNullOrEmpty()
}
