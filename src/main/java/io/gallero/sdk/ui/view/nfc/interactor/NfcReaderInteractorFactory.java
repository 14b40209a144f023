/*
 * Supplies ProcessNfcTagUseCase objects built around a PassportNfcReader taken from a Provider.
 * The provider is stored at construction and only queried inside get(). newInstance also lets
 * callers build the use case from a reader they already hold.
 */
package io.gallero.sdk.ui.view.nfc.interactor;

import passport2.PassportNfcReader;
import javax.inject.Provider;

public final class NfcReaderInteractorFactory implements Provider<ProcessNfcTagUseCase> {
    private final Provider<PassportNfcReader> provider;

    public NfcReaderInteractorFactory(Provider<PassportNfcReader> provider) {
        this.provider = provider;
    }

    public static NfcReaderInteractorFactory create(Provider<PassportNfcReader> provider) {
        return new NfcReaderInteractorFactory(provider);
    }

    public static ProcessNfcTagUseCase newInstance(PassportNfcReader passportNfcReader) {
        return new ProcessNfcTagUseCase(passportNfcReader);
    }

    @Override
    public ProcessNfcTagUseCase get() {
        // Each call resolves the reader anew and constructs a fresh use case.
        return newInstance(provider.get());
    }
}
