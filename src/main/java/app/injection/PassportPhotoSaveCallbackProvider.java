package app.injection;

import io.gallero.sdk.ui.view.nfc.ImageCallback;

import javax.inject.Provider;

/**
 * Creates the caller's passport-photo callback through NfcPassportModule; null when the caller names none.
 */
public final class PassportPhotoSaveCallbackProvider implements Provider<ImageCallback> {
  private final NfcPassportModule module;

  private PassportPhotoSaveCallbackProvider(NfcPassportModule module) {
    this.module = module;
  }

  public static PassportPhotoSaveCallbackProvider create(NfcPassportModule module) {
    return new PassportPhotoSaveCallbackProvider(module);
  }

  @Override
  public ImageCallback get() {
    return module.createPassportPhotoSaveCallback();
  }
}
