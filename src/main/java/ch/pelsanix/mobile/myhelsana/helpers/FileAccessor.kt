/*
 * Abstracts writing and opening named files and reading raw resources behind one interface.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

interface FileAccessor {
    @Throws(FileNotFoundException::class)
    fun writeFile(fileName: String, contents: String)
    fun openFile(fileName: String): File
    fun openRawResource(id: Int): InputStream
}
