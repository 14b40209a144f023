/*
 * Picks the combined or the per-page extractor by the draft's isCombined flag, hands the draft
 * over unchanged and returns that extractor's result.
 */
package scan.draft

import app.core.DocumentDraft
import io.gallero.sdk.entity.SnappingDraft

internal class SwitchingDraftExtractor(private val combinedDocumentDraftExtractor: CombinedDocumentDraftExtractor, private val multipleDocumentsDraftExtractor: MultipleDocumentsDraftExtractor) : DraftExtractor {

    override fun extract(draft: SnappingDraft): Array<DocumentDraft?> {
        return if (draft.isCombined) {
            combinedDocumentDraftExtractor.extract(draft)
        } else {
            multipleDocumentsDraftExtractor.extract(draft)
        }
    }
}
