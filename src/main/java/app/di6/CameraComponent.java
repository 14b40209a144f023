package app.di6;

/**
 * The document scanner's graph: injects the camera fragment's view model factory (built by DaggerCameraComponent).
 */
public interface CameraComponent {
    void inject(io.gallero.sdk.ui.view.camera.CameraFragment fragment);
}
