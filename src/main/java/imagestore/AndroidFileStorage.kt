/*
 * Implements image storage on local files. Streams and byte writes go through java.io and Commons
 * IO, bitmaps are decoded with BitmapFactory, and bitmaps are encoded with Bitmap.compress.
 * readBitmap turns the file into a file URI and hands it to decode, which checks that the file
 * exists before decoding it.
 */
package imagestore

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import io.gallero.sdk.exceptions.crypto.SourceFileDoesNotExistException
import io.gallero.sdk.util.log.Logger

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import org.apache.commons.io.IOUtils
import org.apache.commons.io.FileUtils

import logging.LoggerFactory

internal class AndroidFileStorage(private val context: Context) : ImageStorage {

    private var loaded = false

    private val logger: Logger = LoggerFactory.getLogger()

    @Throws(FileNotFoundException::class)
    override fun openInput(sourceFile: File): InputStream {
        return sourceFile.inputStream()
    }

    override fun readBitmap(source: File, options: BitmapFactory.Options?): Bitmap? {
        val uri = Uri.fromFile(source)
        return decode(uri, options)
    }

    @Throws(IOException::class)
    override fun writeBytes(byteArray: ByteArray, destination: File) {
        // Because the old file is deleted first, it is already gone if the following write fails.
        if (destination.exists()) {
            FileUtils.deleteQuietly(destination)
        }
        FileUtils.writeByteArrayToFile(destination, byteArray)
    }

    override fun isReady(): Boolean = loaded

    override fun writeBitmap(bitmap: Bitmap, compressFormat: Bitmap.CompressFormat, quality: Int, destination: File) {
        var outputStream: FileOutputStream? = null
        if (destination.exists()) {
            FileUtils.deleteQuietly(destination)
        }
        // The finally block releases the stream even if compress throws. closeQuietly also accepts
        // the null left behind when opening the stream fails.
        try {
            outputStream = FileOutputStream(destination)
            bitmap.compress(compressFormat, quality, outputStream)
        } finally {
            IOUtils.closeQuietly(outputStream)
        }
    }

    @Throws(FileNotFoundException::class)
    override fun openOutput(destinationFile: File): OutputStream {
        // FileOutputStream truncates an existing file, and the caller owns the returned stream and
        // must close it.
        return FileOutputStream(destinationFile)
    }

    /**
     * A missing file raises SourceFileDoesNotExistException. For an existing file that cannot be
     * decoded, decodeFile returns null instead.
     */
    internal fun decode(sourceUri: Uri, options: BitmapFactory.Options?): Bitmap? {
        val file = File(sourceUri.path)
        if (!file.exists()) {
            throw SourceFileDoesNotExistException()
        }

        return BitmapFactory.decodeFile(sourceUri.path, options)
    }

}
