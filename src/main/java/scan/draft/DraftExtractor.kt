/*
 * Defines the one operation that turns a scanned draft into document drafts.
 */
package scan.draft

import app.core.DocumentDraft
import io.gallero.sdk.entity.SnappingDraft

interface DraftExtractor {
    fun extract(draft: SnappingDraft): Array<DocumentDraft?>
}
