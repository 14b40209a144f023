package app.scan

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.files.SdkFiles
import java.io.File

/**
 * Where composed documents live: documents/<documentId>/<name> under the SDK root, or under the
 * custom path when the preference CUSTOM_SDK_FILES_PATH is set.
 */
class DocumentStoreStrategy(private val context: Context, private val preferences: SharedPreferences) {

    private val documentsDir: File
        get() {
            val customPath = preferences.getString("CUSTOM_SDK_FILES_PATH", "")
            val rootDir = if (SdkFiles.isCustomPathSet(customPath)) File(customPath!!)
            else SdkFiles.getSdkDirectory(context.applicationContext as Application, "gallero-sdk")
            return SdkFiles.getFile(rootDir.path, "documents")
        }

    private fun getDocumentDirectory(documentId: String): File = File(documentsDir, documentId)

    fun getDocumentFile(documentId: String, name: String): File = File(getDocumentDirectory(documentId), name)

    fun getThumbnailFile(documentId: String): File = File(getDocumentDirectory(documentId), "thumbnail.jpg")

    /** Creates the document's directory, so a composer can write its file into it. */
    fun prepareDocument(documentId: String) {
        getDocumentDirectory(documentId).mkdirs()
    }

    /** Keeps the composed document: its directory stays in place once its file is written. */
    fun store(documentId: String) {
        getDocumentDirectory(documentId).mkdirs()
    }

    /** The name itself, or with " (n)" before the extension when a stored document has it already. */
    fun getUniqueName(name: String): String {
        val taken = documentsDir.listFiles().orEmpty().flatMap { it.list().orEmpty().toList() }.toSet()
        var candidate = name
        var counter = 1
        while (candidate in taken) {
            candidate = "${name.substringBeforeLast('.')} (${counter++})" +
                    if (name.contains('.')) ".${name.substringAfterLast('.')}" else ""
        }
        return candidate
    }
}
