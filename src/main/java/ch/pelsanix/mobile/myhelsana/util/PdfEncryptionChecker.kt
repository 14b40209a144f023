package ch.pelsanix.mobile.myhelsana.util

import java.io.FileDescriptor
import java.io.FileInputStream
import java.nio.ByteBuffer

/**
 * Checks only the final 1024 bytes, so a trailer earlier in the file is not seen.
 */
object PdfEncryptionChecker {
    // PUBLIC METHODS
    fun isEncryptedPdf(fileDescriptor: FileDescriptor?) = fileDescriptor?.let {
        try {
            // Inspects the trailer in the last 1024 bytes of the file
            FileInputStream(it).channel?.use { channel ->

                val buffer = ByteBuffer.allocate(1024)
                // For example, a 5000-byte file is read from 3976. Files of 1024 bytes or fewer
                // are read from 0.
                val pos = channel.size() - 1024
                channel.read(buffer, if (pos <= 0) 0 else pos)

                // If a marker is missing, the `substring` calls keep the whole text.
                val content = String(buffer.array())
                    .substringAfter("trailer")
                    .substringBefore("%%EOF")
                // Actual check of the encryption key
                content.contains("/Encrypt")
            } ?: false
        } catch (e: Exception) {
            // Any read error counts as not encrypted.
            false
        }
    } ?: false
}
