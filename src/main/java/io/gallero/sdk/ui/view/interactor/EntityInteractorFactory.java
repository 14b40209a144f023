/*
 * Supplies FilterDocumentPageUseCase objects built around a PageImageProcessor taken from a
 * Provider. The provider is stored at construction and only queried inside get(). newInstance also
 * lets callers build the use case from an existing processor.
 */
package io.gallero.sdk.ui.view.interactor;

import document.processing.PageImageProcessor;
import javax.inject.Provider;

public final class EntityInteractorFactory implements Provider<FilterDocumentPageUseCase> {
    private final Provider<PageImageProcessor> provider;

    public EntityInteractorFactory(Provider<PageImageProcessor> provider) {
        this.provider = provider;
    }

    public static EntityInteractorFactory create(Provider<PageImageProcessor> provider) {
        return new EntityInteractorFactory(provider);
    }

    public static FilterDocumentPageUseCase newInstance(PageImageProcessor pageImageProcessor) {
        return new FilterDocumentPageUseCase(pageImageProcessor);
    }

    @Override
    public FilterDocumentPageUseCase get() {
        // Each call resolves the processor anew and constructs a fresh use case.
        return newInstance(provider.get());
    }
}
