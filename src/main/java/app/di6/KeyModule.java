package app.di6;

/**
 * The generic text screen's graph: injects its fragment's camera settings and view model factory
 * (built by GenericTextComponent).
 */
public interface KeyModule {
    void inject(io.gallero.sdk.ui.view.generictext.TextDataScannerFragment fragment);
}
