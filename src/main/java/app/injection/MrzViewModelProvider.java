/*
 * On each get, pairs the MRZ recogniser with a scanning session and lets MrzScanningModule build
 * the view model, throwing if the result is null. The session slot takes a MrzScanningSession
 * provider, the same type NfcViewModelProvider takes. That lets one session reach both screens
 * when both are given providers that return the same instance.
 */
package app.injection;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;

import fentenor.MrzRecognizer;

import io.gallero.sdk.ui.view.mrz.MrzScanningSession;

import javax.inject.Provider;

/**
 * Builds the MRZ camera view model from the recogniser and the scanning session.
 */
public final class MrzViewModelProvider implements Provider<ViewModel> {
  private final MrzScanningModule module;
  private final Provider<MrzRecognizer> recognizerProvider;
  private final Provider<MrzScanningSession> sessionProvider;

  public MrzViewModelProvider(MrzScanningModule module, Provider<MrzRecognizer> recognizerProvider,
      Provider<MrzScanningSession> sessionProvider) {
    this.module = module;
    this.recognizerProvider = recognizerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MrzViewModelProvider create(MrzScanningModule module, Provider<MrzRecognizer> recognizerProvider,
      Provider<MrzScanningSession> sessionProvider) {
    return new MrzViewModelProvider(module, recognizerProvider, sessionProvider);
  }

  @Override
  public ViewModel get() {
    // The recogniser is resolved before the session, and both are resolved again on every call.
    return Preconditions.checkNotNull(module.createMrzViewModel(recognizerProvider.get(), sessionProvider.get()));
  }
}
