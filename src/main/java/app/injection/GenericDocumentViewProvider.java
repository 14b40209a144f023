/*
 * Supplies the GenericDocumentPresenter by passing a DocumentScanner from settingsProvider to
 * GenericDocumentModule.createScanningSession. Both generic-document ViewModel providers take a
 * Provider of this presenter type, so this class can supply their first dependency.
 */
package app.injection;

import io.gallero.sdk.ui.view.genericdocument.GenericDocumentPresenter;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import scan.document.DocumentScanner;

public final class GenericDocumentViewProvider implements Provider<GenericDocumentPresenter> {
  private final GenericDocumentModule module;

  private final Provider<DocumentScanner> settingsProvider;

  public GenericDocumentViewProvider(GenericDocumentModule module,
      Provider<DocumentScanner> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  public static GenericDocumentViewProvider create(GenericDocumentModule module,
      Provider<DocumentScanner> settingsProvider) {
    return new GenericDocumentViewProvider(module, settingsProvider);
  }

  public static GenericDocumentPresenter provideView(GenericDocumentModule module,
      DocumentScanner settings) {
    // Rejects a null session with NullPointerException instead of returning it.
    return Preconditions.checkNotNull(module.createScanningSession(settings));
  }

  @Override
  public GenericDocumentPresenter get() {
    return provideView(module, settingsProvider.get());
  }
}
