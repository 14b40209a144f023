/*
 * Builds the workflow ViewModel from a WorkflowScannerFactory, five workflow use cases and a
 * DispatchersProvider, via WorkflowModule.createWorkflowViewModel. get() resolves all seven
 * providers on each call and passes the values, in a fixed order, to the static
 * provideWorkflowViewModel, which rejects a null result. The provider field names do not match the
 * types they supply, so read each field's generic type to see what it yields.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import io.gallero.sdk.ui.entity.workflow.WorkflowScannerFactory;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase;
import io.gallero.sdk.ui.view.interactor.SaveCameraFrameUseCase;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase;
import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase;
import dagger.internal.Preconditions;
import dispatchers.DispatchersProvider;
import javax.inject.Provider;

public final class WorkflowViewModelProvider implements Provider<ViewModel> {
  private final WorkflowModule module;

  private final Provider<WorkflowScannerFactory> workflowProvider;

  /**
   * Yields the SaveTakenPictureUseCase, passed second after the scanner factory.
   */
  private final Provider<SaveTakenPictureUseCase> stateProvider;

  /**
   * Yields the SaveCameraFrameUseCase, passed third.
   */
  private final Provider<SaveCameraFrameUseCase> resultProvider;

  /**
   * Yields the WorkflowDetectionUseCase, passed fourth.
   */
  private final Provider<WorkflowDetectionUseCase> useCaseProvider;

  /**
   * Yields the RemoveDraftPageUseCase, passed fifth.
   */
  private final Provider<RemoveDraftPageUseCase> listenerProvider;

  /**
   * Yields the FinalizePagesUseCase, passed sixth before the dispatchers.
   */
  private final Provider<FinalizePagesUseCase> observerProvider;

  private final Provider<DispatchersProvider> serviceProvider;

  public WorkflowViewModelProvider(WorkflowModule module,
      Provider<WorkflowScannerFactory> workflowProvider,
      Provider<SaveTakenPictureUseCase> stateProvider,
      Provider<SaveCameraFrameUseCase> resultProvider,
      Provider<WorkflowDetectionUseCase> useCaseProvider,
      Provider<RemoveDraftPageUseCase> listenerProvider,
      Provider<FinalizePagesUseCase> observerProvider,
      Provider<DispatchersProvider> serviceProvider) {
    this.module = module;
    this.workflowProvider = workflowProvider;
    this.stateProvider = stateProvider;
    this.resultProvider = resultProvider;
    this.useCaseProvider = useCaseProvider;
    this.listenerProvider = listenerProvider;
    this.observerProvider = observerProvider;
    this.serviceProvider = serviceProvider;
  }

  public static WorkflowViewModelProvider create(WorkflowModule module,
      Provider<WorkflowScannerFactory> workflowProvider,
      Provider<SaveTakenPictureUseCase> stateProvider,
      Provider<SaveCameraFrameUseCase> resultProvider,
      Provider<WorkflowDetectionUseCase> useCaseProvider,
      Provider<RemoveDraftPageUseCase> listenerProvider,
      Provider<FinalizePagesUseCase> observerProvider,
      Provider<DispatchersProvider> serviceProvider) {
    return new WorkflowViewModelProvider(module, workflowProvider, stateProvider, resultProvider, useCaseProvider, listenerProvider, observerProvider, serviceProvider);
  }

  public static ViewModel provideWorkflowViewModel(WorkflowModule module,
      WorkflowScannerFactory workflowScannerFactory,
      SaveTakenPictureUseCase saveTakenPictureUseCase,
      SaveCameraFrameUseCase saveCameraFrameUseCase,
      WorkflowDetectionUseCase wduc, RemoveDraftPageUseCase removeDraftPageUseCase,
      FinalizePagesUseCase finalizePagesUseCase, DispatchersProvider dispatchersProvider) {
    // Parameter order must stay aligned with createWorkflowViewModel: factory, taken picture,
    // camera frame, detection, remove draft, finalize, dispatchers. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.createWorkflowViewModel(workflowScannerFactory, saveTakenPictureUseCase, saveCameraFrameUseCase, wduc, removeDraftPageUseCase, finalizePagesUseCase, dispatchersProvider));
  }

  @Override
  public ViewModel get() {
    // Providers are read in constructor order, so each value lands in the matching parameter of
    // provideWorkflowViewModel. Every argument has a distinct type, so reordering them fails to
    // compile, which guards this mapping.
    return provideWorkflowViewModel(module, workflowProvider.get(), stateProvider.get(), resultProvider.get(), useCaseProvider.get(), listenerProvider.get(), observerProvider.get(), serviceProvider.get());
  }
}
