/*
 * Splits a scanned draft into one single-page document draft per page, each with a fresh random id
 * and the draft's name plus an extension. The extension is read from the preference once, when the
 * object is built, so later changes to that preference don't affect an existing instance.
 */
package scan.draft

import android.content.SharedPreferences
import app.core.Document
import app.core.DocumentDraft
import app.core.JobState
import io.gallero.sdk.entity.SnappingDraft
import java.util.UUID

class MultipleDocumentsDraftExtractor private constructor(private val extension: String) : DraftExtractor {
    companion object {
        private fun resolveExtension(sharedPreferences: SharedPreferences): String {
            return if (sharedPreferences.getBoolean("SAVE_SINGLE_AS_JPEG", false)) {
                ".jpg"
            } else {
                ".pdf"
            }
        }
    }

    constructor(sharedPreferences: SharedPreferences) : this(resolveExtension(sharedPreferences))

    override fun extract(draft: SnappingDraft): Array<DocumentDraft?> {
        // A draft with zero pages yields an empty array.
        val documents = arrayOfNulls<DocumentDraft>(draft.pageCount)
        for (i in documents.indices) {
            // Names are not made unique here, so every document from one draft gets the same name
            // and differs only by id.
            val document = createDocument(draft.documentName + extension)

            documents[i] = DocumentDraft(document, listOf(draft.getPage(i)))
        }
        return documents
    }

    private fun createDocument(name: String): Document {
        val document = Document()
        document.id = UUID.randomUUID().toString()
        document.name = name
        document.pagesCount = 1
        document.ocrStatus = JobState.NOT_SCHEDULED

        return document
    }

}
