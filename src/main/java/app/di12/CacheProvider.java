/*
 * Builds a MultipleDocumentsDraftExtractor from SharedPreferences through
 * provideMultipleDraftExtractor; a null result raises NullPointerException.
 */
package app.di12;

import dagger.internal.Preconditions;

import android.content.SharedPreferences;

import scan.draft.MultipleDocumentsDraftExtractor;

public final class CacheProvider {
  public static MultipleDocumentsDraftExtractor create(GalleroModule module,
      SharedPreferences prefs) {
    return Preconditions.checkNotNullFromProvides(module.provideMultipleDraftExtractor(prefs));
  }
}
