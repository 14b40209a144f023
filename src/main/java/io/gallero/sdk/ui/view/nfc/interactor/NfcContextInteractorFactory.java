/*
 * Supplies CheckNfcStateUseCase objects constructed from an Android Context obtained through a
 * Provider. get() resolves the Context at call time and passes it to newInstance, so every call
 * yields a new use case.
 */
package io.gallero.sdk.ui.view.nfc.interactor;

import android.content.Context;
import javax.inject.Provider;

public final class NfcContextInteractorFactory implements Provider<CheckNfcStateUseCase> {
    private final Provider<Context> provider;

    public NfcContextInteractorFactory(Provider<Context> provider) {
        this.provider = provider;
    }

    public static NfcContextInteractorFactory create(Provider<Context> provider) {
        return new NfcContextInteractorFactory(provider);
    }

    public static CheckNfcStateUseCase newInstance(Context context) {
        return new CheckNfcStateUseCase(context);
    }

    @Override
    public CheckNfcStateUseCase get() {
        return newInstance(provider.get());
    }
}
