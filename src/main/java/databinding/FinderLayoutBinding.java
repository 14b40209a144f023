/*
 * Wraps the workflow camera layout and exposes its views, from the camera and polygon overlay
 * through the top bar to the bottom controls and upload progress. inflate builds the tree and
 * passes the root to the constructor. The constructor resolves each field by id without checking
 * for null and binds the included permission view separately. Several field names differ from
 * their ids, so a change of a layout id must be matched in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.pelsanix.myPelsanix.R;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;
import io.gallero.sdk.ui.camera.ShutterButton;
import io.gallero.sdk.ui.utils.CheckableImageButton;
import io.gallero.sdk.ui.view.workflow.WorkflowFinderOverlayView;
import io.gallero.sdk.ui.view.workflow.WorkflowPolygonView;
import permission.CameraPermissionBinding;

/**
 * View binding of the workflow screen's camera (gallero_sdk_workflow_finder_layout), inflated by
 * WorkflowCameraView.
 */
public final class FinderLayoutBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final FrameLayout frameLayout;
  @NonNull public final GalleroCameraContainerView cameraView;
  @NonNull public final GalleroCameraContainerView cameraContainerView;
  @NonNull public final WorkflowPolygonView polygonView;
  @NonNull public final WorkflowFinderOverlayView finderView;
  @NonNull public final LinearLayout topBar;
  @NonNull public final TextView cancelBtn;
  @NonNull public final TextView topBarText;
  @NonNull public final CheckableImageButton topBarIcon;
  @NonNull public final CheckableImageButton flashBtn;
  @NonNull public final TextView tColor;
  @NonNull public final TextView hint;
  @NonNull public final LinearLayout bottomGui;
  @NonNull public final ProgressBar progressView;
  @NonNull public final TextView uploadingText;
  @NonNull public final ShutterButton shutterButton;
  @NonNull public final CameraPermissionBinding cameraPermissionView;

  private FinderLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // frameLayout is the same object as rootView, not a child view.
    this.frameLayout = rootView;
    this.cameraView = rootView.findViewById(R.id.galleroCameraView);
    // cameraContainerView is an alias of cameraView; both point to the view with id
    // galleroCameraView.
    this.cameraContainerView = cameraView;
    this.polygonView = rootView.findViewById(R.id.polygonView);
    // Field and id names differ here and below: finderView uses finderOverlay, topBarIcon uses
    // topBarToggle and tColor uses finderDescription.
    this.finderView = rootView.findViewById(R.id.finderOverlay);
    this.topBar = rootView.findViewById(R.id.topBar);
    this.cancelBtn = rootView.findViewById(R.id.cancelBtn);
    this.topBarText = rootView.findViewById(R.id.topBarText);
    this.topBarIcon = rootView.findViewById(R.id.topBarToggle);
    this.flashBtn = rootView.findViewById(R.id.flashBtn);
    this.tColor = rootView.findViewById(R.id.finderDescription);
    this.hint = rootView.findViewById(R.id.hint);
    this.bottomGui = rootView.findViewById(R.id.bottomGui);
    this.progressView = rootView.findViewById(R.id.progressView);
    this.uploadingText = rootView.findViewById(R.id.uploadingText);
    this.shutterButton = rootView.findViewById(R.id.shutterButton);
    this.cameraPermissionView = CameraPermissionBinding.bind(rootView.findViewById(R.id.cameraPermissionView));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true, it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.gallero_sdk_workflow_finder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout root must be a FrameLayout, or this cast throws.
    return new FinderLayoutBinding((FrameLayout) root);
  }
}
