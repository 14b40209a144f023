/*
 * Supplies SaveTakenPictureUseCase objects built around a DocumentImageProcessor taken from a
 * Provider. The provider is stored at construction and only queried inside get(). newInstance also
 * lets callers build the use case from a processor they already hold.
 */
package io.gallero.sdk.ui.view.interactor;

import app.scan.DocumentImageProcessor;
import javax.inject.Provider;

public final class ValidationInteractorFactory implements Provider<SaveTakenPictureUseCase> {
    private final Provider<DocumentImageProcessor> provider;

    public ValidationInteractorFactory(Provider<DocumentImageProcessor> provider) {
        this.provider = provider;
    }

    public static ValidationInteractorFactory create(Provider<DocumentImageProcessor> provider) {
        return new ValidationInteractorFactory(provider);
    }

    public static SaveTakenPictureUseCase newInstance(DocumentImageProcessor documentImageProcessor) {
        return new SaveTakenPictureUseCase(documentImageProcessor);
    }

    @Override
    public SaveTakenPictureUseCase get() {
        // Each call resolves the processor anew and constructs a fresh use case.
        return newInstance(provider.get());
    }
}
