/*
 * Builds the document-picker intent that OpenAttachmentContract wraps in a chooser titled by
 * getTitle.
 */
package app.attachment

import android.content.Intent

internal class OpenAttachmentRequest(
    private val title: String,
    private val mimeTypes: Array<String> = arrayOf(
        "application/pdf",
        "image/jpeg"
    ),
    private val typeString: String = "*/*",
    private val allowMultiple: Boolean = true
    ) {

    fun createIntent(): Intent {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = typeString
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
        return intent
    }

    fun getTitle(): String {
        return title
    }
}
