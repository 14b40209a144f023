package app.di6;

/**
 * The health insurance card screen's graph: injects the fragment's view model factory (built by HicComponentImpl).
 */
public interface HicComponent {
    void inject(io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraFragment fragment);
}
