package app.di12;

import android.content.SharedPreferences;

import scan.draft.MultipleDocumentsDraftExtractor;

public final class CacheProvider implements yg.a_2<MultipleDocumentsDraftExtractor> {
  /**
   * Only preferences are needed.
   */
  public static MultipleDocumentsDraftExtractor create(GalleroModule module,
      SharedPreferences prefs) {
    return nc.e_2.e(module.provideMultipleDraftExtractor(prefs));
  }
}
