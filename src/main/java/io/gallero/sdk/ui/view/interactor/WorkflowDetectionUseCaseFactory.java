/*
 * Supplies WorkflowDetectionUseCase objects built around a WorkflowScannerFactory taken from a
 * Provider. The provider is stored at construction and only queried inside get(). newInstance also
 * lets callers build the use case from a scanner factory they already hold, without going through
 * a Provider.
 */
package io.gallero.sdk.ui.view.interactor;

import io.gallero.sdk.ui.entity.workflow.WorkflowScannerFactory;
import javax.inject.Provider;

public final class WorkflowDetectionUseCaseFactory implements Provider<WorkflowDetectionUseCase> {
    private final Provider<WorkflowScannerFactory> provider;

    public WorkflowDetectionUseCaseFactory(Provider<WorkflowScannerFactory> provider) {
        this.provider = provider;
    }

    public static WorkflowDetectionUseCaseFactory create(Provider<WorkflowScannerFactory> provider) {
        return new WorkflowDetectionUseCaseFactory(provider);
    }

    public static WorkflowDetectionUseCase newInstance(WorkflowScannerFactory workflowScannerFactory) {
        return new WorkflowDetectionUseCase(workflowScannerFactory);
    }

    @Override
    public WorkflowDetectionUseCase get() {
        // Each call resolves the scanner factory anew and constructs a fresh use case.
        return newInstance(provider.get());
    }
}
