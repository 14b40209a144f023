/*
 * Builds the scanning ViewModel of the generic-document screen from a GenericDocumentPresenter and
 * a DocumentScanner, via GenericDocumentModule.createScanningViewModel. get() asks each provider
 * for a value on every call and forwards both to the static provideViewModel. It takes the same
 * module type as GenericDocumentUseCaseProvider but calls a different factory method on it.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentPresenter;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import scan.document.DocumentScanner;

public final class GenericDocumentViewModelProvider implements Provider<ViewModel> {
  private final GenericDocumentModule module;

  private final Provider<GenericDocumentPresenter> viewProvider;

  private final Provider<DocumentScanner> settingsProvider;

  public GenericDocumentViewModelProvider(GenericDocumentModule module,
      Provider<GenericDocumentPresenter> viewProvider,
      Provider<DocumentScanner> settingsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.settingsProvider = settingsProvider;
  }

  public static GenericDocumentViewModelProvider create(GenericDocumentModule module,
      Provider<GenericDocumentPresenter> viewProvider,
      Provider<DocumentScanner> settingsProvider) {
    return new GenericDocumentViewModelProvider(module, viewProvider, settingsProvider);
  }

  public static ViewModel provideViewModel(GenericDocumentModule module, GenericDocumentPresenter view,
      DocumentScanner settings) {
    // A null from createScanningViewModel is rejected here with a NullPointerException, so
    // consumers of this binding always receive a non-null ViewModel.
    return Preconditions.checkNotNull(module.createScanningViewModel(view, settings));
  }

  @Override
  public ViewModel get() {
    return provideViewModel(module, viewProvider.get(), settingsProvider.get());
  }
}
