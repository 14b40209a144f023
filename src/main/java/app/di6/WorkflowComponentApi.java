package app.di6;

/**
 * The workflow screen's graph: injects its fragment's camera settings and view model factory (built
 * by WorkflowComponent).
 */
public interface WorkflowComponentApi {
    void inject(io.gallero.sdk.ui.view.workflow.RendaNoFragment fragment);
}
