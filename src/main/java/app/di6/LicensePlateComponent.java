package app.di6;

/**
 * The licence plate screen's graph: injects its fragment's view model factory (built by
 * LicensePlateComponentImpl).
 */
public interface LicensePlateComponent {
    void inject(io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerFragment fragment);
}
