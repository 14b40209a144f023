/*
 * Produces the display and upload name for an attachment. Non-blank names are kept after
 * disallowed characters are replaced with underscores, except PDF and JPEG names, which are
 * renamed. Renamed files get a localized default name plus a timestamp and an extension.
 */
package ch.pelsanix.mobile.myhelsana.domain.model.attachment

import android.content.Context

import ch.pelsanix.myPelsanix.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.MediaType

class AttachmentNameBuilder(private val context: Context, private val fileName: String, private val mimeType: MediaType?) {
    fun buildAttachmentName(): String {
        // "Rechnung (1).docx" becomes "Rechnung _1_.docx", since only letters, digits, dot,
        // underscore and space are kept.
        if (fileName.isNotBlank() && !fileName.endsWith(".pdf", ignoreCase = true) && !fileName.endsWith(".jpg", ignoreCase = true) && !fileName.endsWith(".jpeg", ignoreCase = true)) {
            return fileName.replace("[^A-Za-z0-9._ ]".toRegex(), "_")
        }
        // The MIME subtype wins over the name: "scan.JPG" with image/jpeg gets "jpeg".
        val extension = mimeType?.subtype ?: fileName.split(".").last()
        val defaultName =
            context.getString(R.string.conversation_message_sent_attachment_default_name)
        // Uses the device clock. SS is milliseconds with at least two digits, so two names made in
        // the same millisecond collide.
        val timestamp = SimpleDateFormat("yyMMdd_HHmmss_SS", Locale.US).format(Date())
        val name = "${defaultName}_${timestamp}"

        return if (extension.isNotBlank()) "$name.$extension"
        else name
    }

    companion object DEFAULT
}
