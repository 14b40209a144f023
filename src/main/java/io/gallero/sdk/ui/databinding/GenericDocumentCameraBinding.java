/*
 * Holds typed references to the views of the camera layout, found by id once when the binding is
 * built. The camera permission part is bound as a nested binding on its included view. Callers get
 * a binding only through inflate, which builds the view tree and then wraps its root.
 */
package io.gallero.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * View binding of the generic document screen's camera (gallero_sdk_generic_document_camera), inflated by
 * GenericDocumentCameraView.
 */
public final class GenericDocumentCameraBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final GalleroCameraContainerView galleroCameraView;
  @NonNull public final AdaptiveFinderOverlayView finderOverlay;
  @NonNull public final LinearLayout topBar;
  @NonNull public final TextView cancelBtn;
  @NonNull public final CheckableImageButton flashBtn;
  @NonNull public final Button startButton;
  @NonNull public final CameraPermissionBinding cameraPermissionView;

  /**
   * Each lookup searches the whole tree below the root.
   */
  private GenericDocumentCameraBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.galleroCameraView = rootView.findViewById(R.id.galleroCameraView);
    this.finderOverlay = rootView.findViewById(R.id.finderOverlay);
    this.topBar = rootView.findViewById(R.id.topBar);
    this.cancelBtn = rootView.findViewById(R.id.cancelBtn);
    this.flashBtn = rootView.findViewById(R.id.flashBtn);
    this.startButton = rootView.findViewById(R.id.startButton);
    // The included permission view is wrapped in its own binding, so its children are reached
    // through that binding.
    this.cameraPermissionView = CameraPermissionBinding.bind(rootView.findViewById(R.id.cameraPermissionView));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericDocumentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout parameters but not attached, so the returned view is the
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.gallero_sdk_generic_document_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root element must be a FrameLayout or this cast throws ClassCastException.
    return new GenericDocumentCameraBinding((FrameLayout) root);
  }
}
