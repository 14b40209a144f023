/*
 * Turns one scanned draft into a single document draft holding all of its pages. The document is
 * named after the draft plus an extension chosen from a preference, and the store strategy makes
 * that name unique.
 */
package scan.draft

import android.content.SharedPreferences
import app.core.Document
import app.core.DocumentDraft
import app.core.JobState
import app.scan.DocumentStoreStrategy
import io.gallero.sdk.entity.SnappingDraft
import java.util.UUID

class CombinedDocumentDraftExtractor(private val documentStoreStrategy: DocumentStoreStrategy, private val sharedPreferences: SharedPreferences) : DraftExtractor {
    override fun extract(draft: SnappingDraft): Array<DocumentDraft?> {
        // JPEG is chosen only when the preference is set and the draft has exactly one page; a
        // three-page draft gives .pdf even with the preference on.
        val fileExtension = if (sharedPreferences.getBoolean("SAVE_SINGLE_AS_JPEG", false) && draft.pageCount == 1) ".jpg" else ".pdf"
        val uniqueName: String = documentStoreStrategy.getUniqueName(draft.documentName + fileExtension)
        val document = createDocument(uniqueName, draft.pageCount)
        return arrayOf(DocumentDraft(document, draft.pages))
    }

    private fun createDocument(name: String, size: Int): Document {
        val document = Document()
        document.id = UUID.randomUUID().toString()
        document.name = name
        document.pagesCount = size
        document.ocrStatus = JobState.NOT_SCHEDULED

        return document
    }
}
