/*
 * Supplies CameraPermissionUseCase objects constructed from an Android Context obtained through a
 * Provider. get() resolves the Context at call time and passes it to newInstance, so every call
 * yields a new use case.
 */
package io.gallero.sdk.ui.view.interactor;

import android.content.Context;
import javax.inject.Provider;

public final class ContextInteractorFactory implements Provider<CameraPermissionUseCase> {
    private final Provider<Context> provider;

    public ContextInteractorFactory(Provider<Context> provider) {
        this.provider = provider;
    }

    public static ContextInteractorFactory create(Provider<Context> provider) {
        return new ContextInteractorFactory(provider);
    }

    public static CameraPermissionUseCase newInstance(Context context) {
        return new CameraPermissionUseCase(context);
    }

    @Override
    public CameraPermissionUseCase get() {
        return newInstance(provider.get());
    }
}
