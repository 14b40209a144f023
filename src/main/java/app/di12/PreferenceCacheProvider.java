package app.di12;

import android.content.SharedPreferences;

import app.scan.DocumentStoreStrategy;
import scan.draft.CombinedDocumentDraftExtractor;

public final class PreferenceCacheProvider implements yg.a_2<CombinedDocumentDraftExtractor> {
  /**
   * The settings manager and preferences are both passed through to provideDraftStore.
   */
  public static CombinedDocumentDraftExtractor create(GalleroModule module,
      DocumentStoreStrategy settingsManager, SharedPreferences prefs) {
    return nc.e_2.e(module.provideDraftStore(settingsManager, prefs));
  }
}
