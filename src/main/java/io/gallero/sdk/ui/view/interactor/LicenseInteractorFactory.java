/*
 * Supplies RemoveDraftPageUseCase objects built around a DocumentStorage taken from a Provider.
 * The provider is stored at construction and only queried inside get(). newInstance builds the use
 * case directly from an existing storage object.
 */
package io.gallero.sdk.ui.view.interactor;

import app.storage.DocumentStorage;
import javax.inject.Provider;

public final class LicenseInteractorFactory implements Provider<RemoveDraftPageUseCase> {
    private final Provider<DocumentStorage> provider;

    public LicenseInteractorFactory(Provider<DocumentStorage> provider) {
        this.provider = provider;
    }

    public static LicenseInteractorFactory create(Provider<DocumentStorage> provider) {
        return new LicenseInteractorFactory(provider);
    }

    public static RemoveDraftPageUseCase newInstance(DocumentStorage documentStorage) {
        return new RemoveDraftPageUseCase(documentStorage);
    }

    @Override
    public RemoveDraftPageUseCase get() {
        // Each call resolves the storage anew and constructs a fresh use case.
        return newInstance(provider.get());
    }
}
