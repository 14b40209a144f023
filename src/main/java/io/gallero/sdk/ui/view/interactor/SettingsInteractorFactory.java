/*
 * Supplies FinalizePagesUseCase objects built around a PageProcessor taken from a Provider. The
 * provider is stored at construction and only queried inside get(). newInstance builds the use
 * case directly from an existing processor.
 */
package io.gallero.sdk.ui.view.interactor;

import app.scan.PageProcessor;
import javax.inject.Provider;

public final class SettingsInteractorFactory implements Provider<FinalizePagesUseCase> {
    private final Provider<PageProcessor> provider;

    public SettingsInteractorFactory(Provider<PageProcessor> provider) {
        this.provider = provider;
    }

    public static SettingsInteractorFactory create(Provider<PageProcessor> provider) {
        return new SettingsInteractorFactory(provider);
    }

    public static FinalizePagesUseCase newInstance(PageProcessor pageProcessor) {
        return new FinalizePagesUseCase(pageProcessor);
    }

    @Override
    public FinalizePagesUseCase get() {
        // Each call resolves the processor anew and constructs a fresh use case.
        return newInstance(provider.get());
    }
}
