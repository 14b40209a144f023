/*
 * Each get takes the recogniser from its provider at that moment, passes it to GenericTextModule,
 * and throws if no view model comes back. The public constructor and create build the same thing.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import textrecognition.GenericTextRecognizer;

/** Builds the text data scanner's view model from the recogniser its provider supplies. */
public final class GenericTextViewModelProvider implements Provider<ViewModel> {
  private final GenericTextModule module;

  /**
   * The recogniser is resolved lazily, so the engine is not touched until a view model is
   * requested.
   */
  private final Provider<GenericTextRecognizer> recognizerProvider;

  public GenericTextViewModelProvider(GenericTextModule module,
      Provider<GenericTextRecognizer> recognizerProvider) {
    this.module = module;
    this.recognizerProvider = recognizerProvider;
  }

  public static GenericTextViewModelProvider create(GenericTextModule module,
      Provider<GenericTextRecognizer> recognizerProvider) {
    return new GenericTextViewModelProvider(module, recognizerProvider);
  }

  @Override
  public ViewModel get() {
    return Preconditions.checkNotNull(module.createGenericTextViewModel(recognizerProvider.get()));
  }
}
