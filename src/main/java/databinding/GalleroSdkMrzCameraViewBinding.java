/*
 * Wraps a view tree that is already inflated: bind casts the given root, and the constructor
 * resolves the camera, finder, camera button and flash children by id once. The owning view then
 * reads them as fields. The included permission layout gets its own nested binding.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.pelsanix.myPelsanix.R;
import io.gallero.sdk.ui.camera.FinderOverlayView;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;
import io.gallero.sdk.ui.utils.CheckableFrameLayout;
import permission.CameraPermissionBinding;

/**
 * View binding of the MRZ scanner's camera view (mrz_camera_view), bound by MRZCameraView.
 */
public final class GalleroSdkMrzCameraViewBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final GalleroCameraContainerView galleroCameraView;
  @NonNull public final FinderOverlayView finderOverlay;
  @NonNull public final TextView cameraButton;
  @NonNull public final CheckableFrameLayout flashBtn;
  @NonNull public final CameraPermissionBinding cameraPermissionView;
  /** The NFC passport variant's finder hint and flash icon (gallero_sdk_mrz_nfc_camera_view); null in the MRZ layout. */
  public final TextView finderDescription;
  public final ImageView toggleButton;

  private GalleroSdkMrzCameraViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.galleroCameraView = rootView.findViewById(R.id.galleroCameraView);
    this.finderOverlay = rootView.findViewById(R.id.finder_overlay);
    this.cameraButton = rootView.findViewById(R.id.cameraButton);
    this.flashBtn = rootView.findViewById(R.id.flashBtn);
    // The permission view comes from an include, so its root is wrapped in a binding of its own
    // rather than kept as a plain view.
    this.cameraPermissionView = CameraPermissionBinding.bind(rootView.findViewById(R.id.cameraPermissionView));
    this.finderDescription = rootView.findViewById(R.id.finderDescription);
    this.toggleButton = rootView.findViewById(R.id.toggleButton);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkMrzCameraViewBinding bind(@NonNull View rootView) {
    // Nothing is inflated here; the caller owns the tree, and rootView must be a FrameLayout or
    // the cast throws.
    return new GalleroSdkMrzCameraViewBinding((FrameLayout) rootView);
  }
}
