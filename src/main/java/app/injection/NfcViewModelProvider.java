/*
 * Gathers six dependencies for the NFC passport view model: the NFC-state check, tag processing,
 * photo saving, the photo callback, the MRZ scanning session and the dispatchers. On each get it
 * resolves them in that order and passes them to NfcPassportModule.createNfcViewModel. The view
 * model is checked for null, but the callback is passed through unchecked.
 * PassportPhotoSaveCallbackProvider returns whatever the module creates, which per its own
 * description may be null.
 */
package app.injection;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;

import dispatchers.DispatchersProvider;

import io.gallero.sdk.ui.view.mrz.MrzScanningSession;
import io.gallero.sdk.ui.view.nfc.ImageCallback;
import io.gallero.sdk.ui.view.nfc.interactor.CheckNfcStateUseCase;
import io.gallero.sdk.ui.view.nfc.interactor.ProcessNfcTagUseCase;
import io.gallero.sdk.ui.view.nfc.interactor.SaveNfcPassportImageUseCase;

import javax.inject.Provider;

/**
 * Builds the NFC passport view model through NfcPassportModule.
 */
public final class NfcViewModelProvider implements Provider<ViewModel> {
  private final NfcPassportModule module;
  private final Provider<CheckNfcStateUseCase> checkProvider;
  private final Provider<ProcessNfcTagUseCase> processProvider;
  private final Provider<SaveNfcPassportImageUseCase> saveProvider;
  /**
   * Unlike the view model, the value from this provider is never null-checked, so the module
   * receives it as it is.
   */
  private final Provider<ImageCallback> callbackProvider;
  /**
   * The session has the same type MrzViewModelProvider takes, so both screens can be given the
   * same session.
   */
  private final Provider<MrzScanningSession> sessionProvider;
  private final Provider<DispatchersProvider> dispatchersProvider;

  /**
   * The constructor is private, so create is the only way to build one; its argument order matches
   * this one.
   */
  private NfcViewModelProvider(NfcPassportModule module, Provider<CheckNfcStateUseCase> checkProvider,
      Provider<ProcessNfcTagUseCase> processProvider, Provider<SaveNfcPassportImageUseCase> saveProvider,
      Provider<ImageCallback> callbackProvider, Provider<MrzScanningSession> sessionProvider,
      Provider<DispatchersProvider> dispatchersProvider) {
    this.module = module;
    this.checkProvider = checkProvider;
    this.processProvider = processProvider;
    this.saveProvider = saveProvider;
    this.callbackProvider = callbackProvider;
    this.sessionProvider = sessionProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  public static NfcViewModelProvider create(NfcPassportModule module, Provider<CheckNfcStateUseCase> checkProvider,
      Provider<ProcessNfcTagUseCase> processProvider, Provider<SaveNfcPassportImageUseCase> saveProvider,
      Provider<ImageCallback> callbackProvider, Provider<MrzScanningSession> sessionProvider,
      Provider<DispatchersProvider> dispatchersProvider) {
    return new NfcViewModelProvider(module, checkProvider, processProvider, saveProvider, callbackProvider,
        sessionProvider, dispatchersProvider);
  }

  @Override
  public ViewModel get() {
    // All six providers are resolved on every call, in field order.
    return Preconditions.checkNotNull(module.createNfcViewModel(checkProvider.get(), processProvider.get(),
        saveProvider.get(), callbackProvider.get(), sessionProvider.get(), dispatchersProvider.get()));
  }
}
