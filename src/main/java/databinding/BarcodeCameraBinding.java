/*
 * Wraps the inflated barcode camera layout and exposes its views as fields. inflate creates the
 * view tree, the constructor resolves every field once with findViewById, and the included camera
 * permission layout is wrapped in its own CameraPermissionBinding. There is no presence check, so
 * each id must exist in the layout for its field to be set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.pelsanix.myPelsanix.R;
import io.gallero.sdk.ui.camera.FinderOverlayView;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;
import io.gallero.sdk.ui.utils.CheckableImageButton;
import permission.CameraPermissionBinding;

/**
 * View binding of the barcode scanner's camera view (gallero_sdk_barcode_camera_view), inflated by BarcodeCameraView.
 */
public final class BarcodeCameraBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final GalleroCameraContainerView galleroCameraView;
  @NonNull public final FinderOverlayView finderOverlay;
  @NonNull public final TextView finderDescription;
  @NonNull public final View topBar;
  @NonNull public final TextView cancelBtn;
  @NonNull public final CheckableImageButton flashBtn;
  @NonNull public final CameraPermissionBinding cameraPermissionView;

  private BarcodeCameraBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.galleroCameraView = rootView.findViewById(R.id.galleroCameraView);
    this.finderOverlay = rootView.findViewById(R.id.finder_overlay);
    this.finderDescription = rootView.findViewById(R.id.finderDescription);
    this.topBar = rootView.findViewById(R.id.topBar);
    this.cancelBtn = rootView.findViewById(R.id.cancelBtn);
    this.flashBtn = rootView.findViewById(R.id.flashBtn);
    this.cameraPermissionView = CameraPermissionBinding.bind(rootView.findViewById(R.id.cameraPermissionView));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeCameraBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent. Attaching then happens by addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.gallero_sdk_barcode_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a FrameLayout, else the cast throws ClassCastException.
    return new BarcodeCameraBinding((FrameLayout) root);
  }
}
