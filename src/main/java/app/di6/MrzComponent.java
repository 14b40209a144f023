package app.di6;

/**
 * The MRZ screen's graph: injects the MRZ camera fragment's view model factory (built by MrzComponentImpl).
 */
public interface MrzComponent {
    void inject(io.gallero.sdk.ui.view.mrz.MrzCameraFragment fragment);
}
