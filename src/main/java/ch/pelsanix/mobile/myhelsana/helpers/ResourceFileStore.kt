/*
 * Implements FileAccessor over the app's private files directory and its raw resources. openFile
 * only builds a path and creates nothing on disk, while writeFile replaces the file's whole
 * content with the given text.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import android.content.Context
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

class ResourceFileStore(private val context: Context) : FileAccessor {
    override fun openFile(fileName: String): File {
        return File(context.filesDir, fileName)
    }

    override fun openRawResource(id: Int): InputStream {
        return context.resources.openRawResource(id)
    }

    @Throws(FileNotFoundException::class)
    override fun writeFile(fileName: String, content: String) {
        openFile(fileName).writeText(content)
    }
}
