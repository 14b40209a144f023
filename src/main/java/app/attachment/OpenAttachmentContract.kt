/*
 * Opens a system chooser over a document picker and turns its result into a list of picked file
 * URIs.
 */
package app.attachment

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

internal class OpenAttachmentContract : ActivityResultContract<OpenAttachmentRequest, List<Uri>>() {
    // Several picked files arrive as clip data, a single one as the intent's data
    private fun getUrisFromIntent(data: Intent?): List<Uri> {
        val uris = mutableListOf<Uri>()
        data?.clipData?.let { clipData ->
            for (i in 0 until clipData.itemCount) {
                uris.add(clipData.getItemAt(i).uri)
            }
            // When clip data exists, the intent's single data URI is not read.
            return uris
        }
        data?.data?.let { uris.add(it) }
        return uris
    }

    override fun createIntent(context: Context, input: OpenAttachmentRequest): Intent {
        return Intent.createChooser(input.createIntent(), input.getTitle())
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        // A cancelled pick, any result code other than RESULT_OK, or a missing intent gives an
        // empty list, never null.
        return if (resultCode == RESULT_OK) intent?.let { getUrisFromIntent(it) }
            ?: emptyList() else emptyList()
    }
}
