package imagestore

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Storage contract for raw byte and stream access to files, separate from bitmap encoding.
 */
interface FileStorage {

    fun isReady(): Boolean

    /**
     * A missing or unreadable source is reported by FileNotFoundException, not by a null stream.
     */
    @Throws(FileNotFoundException::class)
    fun openInput(sourceFile: File): InputStream

    @Throws(FileNotFoundException::class)
    fun openOutput(destinationFile: File): OutputStream

    /**
     * Write given [byteArray] into the destination [File].
     * Creates a new file if not already existing and replaces any existing content.
     */
    @Throws(IOException::class)
    fun writeBytes(byteArray: ByteArray, destination: File)

}
