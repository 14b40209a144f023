package ch.pelsanix.mobile.myhelsana.main

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The document provider the system's picker hands the files from: each a file of the cache directory. */
class PickedFiles : ContentProvider() {
    private fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)
    override fun onCreate() = true
    override fun getType(uri: Uri): String? = when (uri.lastPathSegment!!.substringAfterLast('.')) {
        "pdf" -> "application/pdf"
        "jpg" -> "image/jpeg"
        else -> null
    }
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(file(uri).name, file(uri).length())) }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/** Registers [PickedFiles], as the system's picker stands ready on a device. */
fun registerPickedFiles() {
    Robolectric.setupContentProvider(PickedFiles::class.java, "picked")
}

/** The picker's address of the cache file [name], which [write] fills first. */
fun pickedFile(name: String, write: (File) -> Unit): Uri {
    write(File(RuntimeEnvironment.getApplication().cacheDir, name))
    return Uri.parse("content://picked/$name")
}
