/*
 * Builds the WorkflowScannerFactory from the Android Application supplied by applicationProvider,
 * via WorkflowModule.createWorkflowScannersFactory. get() resolves the Application on each call.
 * The factory is the first dependency that WorkflowViewModelProvider passes on to the workflow
 * ViewModel.
 */
package app.injection;

import android.app.Application;
import io.gallero.sdk.ui.entity.workflow.WorkflowScannerFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WorkflowProvider implements Provider<WorkflowScannerFactory> {
  private final WorkflowModule module;

  private final Provider<Application> applicationProvider;

  public WorkflowProvider(WorkflowModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static WorkflowProvider create(WorkflowModule module,
      Provider<Application> applicationProvider) {
    return new WorkflowProvider(module, applicationProvider);
  }

  public static WorkflowScannerFactory provideWorkflow(WorkflowModule module,
      Application application) {
    // checkNotNull turns a null factory from the module into a NullPointerException.
    return Preconditions.checkNotNull(module.createWorkflowScannersFactory(application));
  }

  @Override
  public WorkflowScannerFactory get() {
    return provideWorkflow(module, applicationProvider.get());
  }
}
