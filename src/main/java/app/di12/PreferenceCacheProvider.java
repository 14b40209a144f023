/*
 * Builds a CombinedDocumentDraftExtractor from a DocumentStoreStrategy and SharedPreferences via
 * provideDraftStore, raising NullPointerException when the module returns null.
 */
package app.di12;

import dagger.internal.Preconditions;

import android.content.SharedPreferences;

import app.scan.DocumentStoreStrategy;
import scan.draft.CombinedDocumentDraftExtractor;

public final class PreferenceCacheProvider {
  public static CombinedDocumentDraftExtractor create(GalleroModule module,
      DocumentStoreStrategy settingsManager, SharedPreferences prefs) {
    return Preconditions.checkNotNullFromProvides(module.provideDraftStore(settingsManager, prefs));
  }
}
