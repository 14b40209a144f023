/*
 * Builds a ViewModel for the generic-document screen from a GenericDocumentPresenter and a
 * ResultDescriptor handler, via GenericDocumentModule.createListViewModel. get() fetches one
 * presenter and one handler from the injected providers on each call and routes them through the
 * static provideUseCase, which can also be called directly with already resolved values.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentPresenter;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.result.ResultDescriptor;

public final class GenericDocumentUseCaseProvider implements Provider<ViewModel> {
  private final GenericDocumentModule module;

  private final Provider<GenericDocumentPresenter> viewProvider;

  private final Provider<ResultDescriptor<Object>> handlersProvider;

  public GenericDocumentUseCaseProvider(GenericDocumentModule module,
      Provider<GenericDocumentPresenter> viewProvider,
      Provider<ResultDescriptor<Object>> handlersProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.handlersProvider = handlersProvider;
  }

  public static GenericDocumentUseCaseProvider create(GenericDocumentModule module,
      Provider<GenericDocumentPresenter> viewProvider,
      Provider<ResultDescriptor<Object>> handlersProvider) {
    return new GenericDocumentUseCaseProvider(module, viewProvider, handlersProvider);
  }

  public static ViewModel provideUseCase(GenericDocumentModule module, GenericDocumentPresenter view,
      ResultDescriptor<Object> handler) {
    // checkNotNull turns a null ViewModel from the module into a NullPointerException at injection
    // time rather than later, when the ViewModel is used.
    return Preconditions.checkNotNull(module.createListViewModel(view, handler));
  }

  @Override
  public ViewModel get() {
    return provideUseCase(module, viewProvider.get(), handlersProvider.get());
  }
}
