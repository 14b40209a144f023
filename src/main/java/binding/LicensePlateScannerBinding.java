/*
 * Inflates the licence plate scanner's layout and holds typed references to its views. inflate
 * always inflates without attaching, then adds the root to the parent itself when asked. The
 * constructor looks up each child by id once, and the camera-permission area gets its own nested
 * binding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.pelsanix.myPelsanix.R;
import io.gallero.sdk.ui.camera.AdaptiveFinderOverlayView;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;
import io.gallero.sdk.ui.utils.CheckableImageButton;
import permission.CameraPermissionBinding;

/**
 * View binding of the licence plate screen's camera (gallero_sdk_license_plate_scanner_view), inflated by
 * LicensePlateScannerView.
 */
public final class LicensePlateScannerBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final GalleroCameraContainerView galleroCameraView;
  @NonNull public final AdaptiveFinderOverlayView finderOverlay;
  @NonNull public final LinearLayout topBar;
  @NonNull public final TextView cancelBtn;
  @NonNull public final CheckableImageButton flashBtn;
  @NonNull public final CheckableImageButton topBarToggle;
  @NonNull public final TextView finderDescription;
  @NonNull public final CameraPermissionBinding cameraPermissionView;

  /**
   * The constructor is private; inflate is the way in, and it passes the inflated root.
   */
  private LicensePlateScannerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.galleroCameraView = rootView.findViewById(R.id.galleroCameraView);
    this.finderOverlay = rootView.findViewById(R.id.finderOverlay);
    this.topBar = rootView.findViewById(R.id.topBar);
    this.cancelBtn = rootView.findViewById(R.id.cancelBtn);
    this.flashBtn = rootView.findViewById(R.id.flashBtn);
    this.topBarToggle = rootView.findViewById(R.id.topBarToggle);
    this.finderDescription = rootView.findViewById(R.id.finderDescription);
    // The included permission view is found by id here, and bind resolves its children.
    this.cameraPermissionView = CameraPermissionBinding.bind(rootView.findViewById(R.id.cameraPermissionView));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicensePlateScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params from the parent
    // without adding the view yet.
    View root = inflater.inflate(R.layout.gallero_sdk_license_plate_scanner_view, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the layout's root to be a FrameLayout; any other root throws
    // ClassCastException.
    return new LicensePlateScannerBinding((FrameLayout) root);
  }
}
