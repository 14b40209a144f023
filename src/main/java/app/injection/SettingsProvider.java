/*
 * Produces a DocumentScanner from another DocumentScanner. get() fetches one from
 * preferencesProvider, passes it to GenericDocumentModule.provideGenericDocumentRecognizer and
 * returns the result. Input and output share a type, so the wiring must not feed this provider to
 * itself, or get() would call itself without end.
 */
package app.injection;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import scan.document.DocumentScanner;

public final class SettingsProvider implements Provider<DocumentScanner> {
  private final GenericDocumentModule module;

  private final Provider<DocumentScanner> preferencesProvider;

  public SettingsProvider(GenericDocumentModule module,
      Provider<DocumentScanner> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static SettingsProvider create(GenericDocumentModule module,
      Provider<DocumentScanner> preferencesProvider) {
    return new SettingsProvider(module, preferencesProvider);
  }

  public static DocumentScanner provideSettings(GenericDocumentModule module,
      DocumentScanner preferences) {
    return Preconditions.checkNotNull(module.provideGenericDocumentRecognizer(preferences));
  }

  @Override
  public DocumentScanner get() {
    return provideSettings(module, preferencesProvider.get());
  }
}
