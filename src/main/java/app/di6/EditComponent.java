package app.di6;

/**
 * The crop screen's graph: injects the edit fragment's view model factory (built by EditViewComponentImpl).
 */
public interface EditComponent {
    void inject(io.gallero.sdk.ui.view.edit.EditPolygonFragment fragment);
}
