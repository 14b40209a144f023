package app.di12;

import scan.draft.CombinedDocumentDraftExtractor;
import scan.draft.DraftExtractor;
import scan.draft.MultipleDocumentsDraftExtractor;

public final class DocumentRepositoryProvider implements yg.a_2<DraftExtractor> {
  /**
   * Both extractors must be resolved before this call. AppComponent2 builds new ones per request.
   */
  public static DraftExtractor create(GalleroModule module, CombinedDocumentDraftExtractor cacheManager,
      MultipleDocumentsDraftExtractor sessionCache) {
    return nc.e_2.e(module.provideDraftExtractor(cacheManager, sessionCache));
  }
}
