/*
 * Builds a DraftExtractor from a CombinedDocumentDraftExtractor and a
 * MultipleDocumentsDraftExtractor via provideDraftExtractor; a null result raises
 * NullPointerException.
 */
package app.di12;

import dagger.internal.Preconditions;

import scan.draft.CombinedDocumentDraftExtractor;
import scan.draft.DraftExtractor;
import scan.draft.MultipleDocumentsDraftExtractor;

public final class DocumentRepositoryProvider {
  public static DraftExtractor create(GalleroModule module, CombinedDocumentDraftExtractor cacheManager,
      MultipleDocumentsDraftExtractor sessionCache) {
    return Preconditions.checkNotNullFromProvides(module.provideDraftExtractor(cacheManager, sessionCache));
  }
}
