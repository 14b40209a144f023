package di;

/**
 * The single barcode screen's graph: injects the barcode camera fragment's view model factory (built by
 * DaggerBarcodeCameraComponent).
 */
public interface BarcodeCameraComponent {
    void inject(io.gallero.sdk.ui.view.barcode.BarcodeCameraFragment fragment);
}
