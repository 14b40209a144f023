/*
 * Supplies SaveCameraFrameUseCase objects built around a DocumentImageProcessor taken from a
 * Provider. The provider is stored at construction and only queried inside get(). newInstance also
 * lets callers build the use case from a processor they already hold.
 */
package io.gallero.sdk.ui.view.interactor;

import app.scan.DocumentImageProcessor;
import javax.inject.Provider;

public final class ProcessingInteractorFactory implements Provider<SaveCameraFrameUseCase> {
    private final Provider<DocumentImageProcessor> provider;

    public ProcessingInteractorFactory(Provider<DocumentImageProcessor> provider) {
        this.provider = provider;
    }

    public static ProcessingInteractorFactory create(Provider<DocumentImageProcessor> provider) {
        return new ProcessingInteractorFactory(provider);
    }

    public static SaveCameraFrameUseCase newInstance(DocumentImageProcessor documentImageProcessor) {
        return new SaveCameraFrameUseCase(documentImageProcessor);
    }

    @Override
    public SaveCameraFrameUseCase get() {
        // Each call resolves the processor anew and constructs a fresh use case.
        return newInstance(provider.get());
    }
}
