/*
 * Opens demo files bundled as app assets, choosing a subfolder by file extension before passing
 * the path to the AssetManager.
 */
package ch.pelsanix.mobile.myhelsana.service.demo

import android.content.Context
import app.log.AppLog

import java.io.IOException
import java.io.InputStream

class AssetFileResolver(private val context: Context) : FileResolver {

    private fun resolvePath(fileName: String): String {
        // Matching is case-sensitive: "a.json" becomes "myhelsana-app-demo-data/JSON/a.json",
        // while "a.JSON" is logged and opened from the assets root as given.
        return when {
            fileName.endsWith(".json") -> "myhelsana-app-demo-data/JSON/$fileName"
            fileName.endsWith(".pdf") -> "myhelsana-app-demo-data/PDF/$fileName"
            else -> {
                AppLog.log("File extension unknown: $fileName")
                fileName
            }
        }
    }

    @Throws(IOException::class)
    override fun openFile(filename: String): InputStream {
        val path = resolvePath(filename)
        return context.assets.open(path)
    }

    companion object
}
