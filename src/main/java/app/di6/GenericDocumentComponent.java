package app.di6;

/**
 * The generic document screen's graph: injects its fragment's view model factory (built by
 * GenericDocumentComponentImpl).
 */
public interface GenericDocumentComponent {
    void inject(io.gallero.sdk.ui.view.genericdocument.GenericDocumentFragment fragment);
}
