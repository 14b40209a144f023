/*
 * Represents a user-picked content Uri as an upload attachment. Construction queries the provider
 * once for a sanitized display name and a size. A read-only descriptor is opened lazily, falling
 * back to a copy in the cache directory, and that descriptor is shared by the PDF encryption check
 * and getFileDescriptor. The bytes can be written AES-GCM encrypted into the user's scan directory
 * or wrapped as a multipart form part for upload.
 */
package ch.pelsanix.mobile.myhelsana.domain.model.attachment

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

import ch.pelsanix.mobile.myhelsana.domain.model.conversation.UnknownMimeTypeException
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import ch.pelsanix.mobile.myhelsana.util.PdfEncryptionChecker
import ch.pelsanix.mobile.myhelsana.util.getLongOrNull
import ch.pelsanix.mobile.myhelsana.util.getStringOrNull
import ch.pelsanix.mobile.myhelsana.util.sha256

import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream

import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import com.google.crypto.tink.subtle.AesGcmJce
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class AttachmentFile(
    private val context: Context,
    private val contentResolver: ContentResolver,
    private val fileUri: Uri
) {
    companion object {
        /**
         * Uses decimal units: 1_500_000 gives "1.50 MB", 2_500 gives "2.50 KB" and 999 gives "999
         * B".
         */
        fun formatSize(fileSize: Long): String {
            return when {
                fileSize >= 1_000_000 -> "%.2f MB".format(fileSize / 1_000_000f)
                fileSize in 1_000..<1_000_000 -> "%.2f KB".format(fileSize / 1_000f)
                else -> "%d B".format(fileSize)
            }
        }
    }

    /**
     * Queried in the constructor and closed by use in init. A null cursor leaves fileName null and
     * fileSize at its sentinel value.
     */
    private val cursor = contentResolver.query(fileUri, null, null, null, null)
    /**
     * The fallback copy needs fileName, so it only succeeds once init has set a name. Any failure
     * in both paths yields null instead of throwing.
     */
    private val descriptorLazy = lazy {
        try {
            contentResolver.openFileDescriptor(fileUri, "r")
        } catch (e: Exception) {
            try {
                copyToCache(contentResolver.openInputStream(fileUri))
            } catch (e: Exception) {
                null
            }
        }
    }
    /**
     * The shared cached descriptor is left open, so getFileDescriptor still returns a usable
     * descriptor after isPdf is read.
     */
    private val pdfCheckLazy: Lazy<Boolean> = lazy {
        // Detection here uses the Uri extension or the resolver type, not the cursor's MIME column
        // used in init.
        if (detectMimeType().subtype == "pdf") {
            val descriptor = descriptorLazy.value

            PdfEncryptionChecker.isEncryptedPdf(descriptor?.fileDescriptor)
        }
        else { false }
    }
    var fileName: String? = null
    /**
     * Long.MAX_VALUE marks an unknown size and is kept when neither the cursor nor the descriptor
     * reports one.
     */
    var fileSize: Long = Long.MAX_VALUE
        private set

    init {
        cursor?.use {
            // Only the first row of the query is read.
            if (it.moveToFirst()) {
                val rawFileName = it.getStringOrNull(OpenableColumns.DISPLAY_NAME) ?:
                    it.getStringOrNull(MediaStore.Video.Media.TITLE) ?:
                    "unknown"
                // The provider's MIME type wins, and detectMimeType is used only when that column
                // is absent.
                val mimeType =
                    it.getStringOrNull(MediaStore.Files.FileColumns.MIME_TYPE)?.let { mimeType ->
                        mimeType.toMediaType()
                    }
                        ?: detectMimeType()
                fileName = AttachmentNameBuilder(context, rawFileName, mimeType).buildAttachmentName()

                val fileSizeFromCursor = it.getLongOrNull(OpenableColumns.SIZE)

                if (fileSizeFromCursor == null) {
                    // Without a cursor size this opens the descriptor during construction.
                    // fileName is already set by this point, so the cache fallback can name its
                    // file.
                    fileSize = descriptorLazy.value?.statSize ?: fileSize
                } else {
                    fileSize = fileSizeFromCursor
                }
            }
        }
    }

    val isPdf by pdfCheckLazy

    fun getLabel(): String {
        return "$fileName (${formatSize(fileSize)})"
    }

    fun getFileDescriptor(): ParcelFileDescriptor? {
        return descriptorLazy.value
    }

    /**
     * Writes into cacheDir under the sanitized name and replaces any earlier file of that name.
     * Returning from inside use still closes the input stream.
     */
    private fun copyToCache(inputStream: InputStream?) : ParcelFileDescriptor? {
        val name = fileName ?: return null
        val localInputStream = inputStream ?: return null
        localInputStream.use {
            val file = File(context.cacheDir, name)
            FileOutputStream(file).use { fos -> localInputStream.copyTo(fos) }

            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        }
    }

    /**
     * A non-empty extension in the Uri string takes precedence over the resolver's type, and
     * application/octet-stream is used when neither gives a result.
     */
    private fun detectMimeType(): MediaType {
        val extension = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString())
        val mimeTypeStr = if (extension != null && extension.isNotEmpty()) {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
        } else {
            contentResolver.getType(fileUri)
        }

        return (mimeTypeStr ?: "application/octet-stream").toMediaType()
            ?: throw UnknownMimeTypeException("Could not get mime type from file extension: $extension")
    }

    /**
     * Loads the whole content into memory. A missing stream or a FileNotFoundException gives null,
     * while other exceptions propagate to the caller.
     */
    private fun readContentBytes(): ByteArray? {
        try {
            val input = contentResolver.openInputStream(fileUri)?.let { it as? BufferedInputStream ?: BufferedInputStream(it, 8192) } ?: return null

            return input.use {
                return it.readBytes()
            }
        } catch (e: FileNotFoundException) {}

        return null
    }

    /**
     * Does nothing when userId is null or the content cannot be read. The key comes from
     * userId.sha256(businessCaseId), and businessCaseId is also bound as associated data, so
     * decryption needs both. The output is named by businessCaseId, so a second call for the same
     * case overwrites the first.
     */
    fun encryptToFile(userId: String?, businessCaseId: String) {
        if (userId == null) {
            return
        }

        val content = readContentBytes()

        if (content != null) {
            val userDir = AppSupport.getUserScanDir(context, userId)

            userDir.mkdirs()

            val sha256 = userId.sha256(businessCaseId)
            val cypher = AesGcmJce(sha256)
            val output = File(userDir, businessCaseId)
            output.writeBytes(cypher.encrypt(content, businessCaseId.toByteArray()))
        }
    }

    /**
     * Returns null when the content cannot be read. The part is sent under the form field "files"
     * with the current fileName and the type from detectMimeType.
     */
    fun toMultipartPart(): MultipartBody.Part? {
        val content = readContentBytes()
        val requestBody =
            content?.toRequestBody(detectMimeType())
        val headers = Headers.Builder()
            .add("Content-Disposition", "form-data; name=\"files\"; filename=\"$fileName\"")
            .build()
        return requestBody?.let {
            MultipartBody.Part.create(
                headers,
                it
            )
        }
    }
}
