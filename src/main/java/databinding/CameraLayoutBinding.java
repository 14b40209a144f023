/*
 * Wraps the camera layout of the document scanner and exposes its views, from the preview and
 * polygon through the top bar toggles to the shutter, save and preview buttons. inflate builds the
 * tree from the layout and passes its root to the constructor. The constructor fills every field
 * with findViewById in one pass and wraps the included permission view in CameraPermissionBinding.
 * It checks nothing, so an id missing from the layout leaves its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.pelsanix.myPelsanix.R;
import io.gallero.sdk.ui.PolygonView;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;
import io.gallero.sdk.ui.camera.ShutterButton;
import io.gallero.sdk.ui.utils.CheckableFrameLayout;
import io.gallero.sdk.ui.utils.ZoomFrameLayout;
import permission.CameraPermissionBinding;

/**
 * View binding of the document scanner's camera layout (gallero_sdk_camera_layout), inflated by CameraView.
 */
public final class CameraLayoutBinding implements ViewBinding {
  /**
   * The root itself is kept in cameraRoot, which getRoot returns; there is no separate rootView
   * field.
   */
  @NonNull public final FrameLayout cameraRoot;
  @NonNull public final ZoomFrameLayout zoomableView;
  @NonNull public final GalleroCameraContainerView galleroCameraView;
  @NonNull public final PolygonView polygonView;
  @NonNull public final LinearLayout rootLayout;
  @NonNull public final View statusBar;
  @NonNull public final LinearLayout topBar;
  @NonNull public final TextView cancelBtn;
  @NonNull public final LinearLayout cameraTopToolbar;
  /**
   * Each of the three top bar toggles (flash, multi-page, auto-snap) is a CheckableFrameLayout,
   * with its icon and label held as separate fields, each found by its own id.
   */
  @NonNull public final CheckableFrameLayout flashBtn;
  @NonNull public final ImageView flashButtonIcon;
  @NonNull public final TextView flashButtonText;
  @NonNull public final CheckableFrameLayout multiPageBtn;
  @NonNull public final ImageView multiPageButtonIcon;
  @NonNull public final TextView multiPageButtonText;
  @NonNull public final CheckableFrameLayout autoSnapBtn;
  @NonNull public final ImageView autoSnappingButtonIcon;
  @NonNull public final TextView autoSnappingButtonText;
  @NonNull public final TextView hint;
  @NonNull public final ProgressBar progressView;
  @NonNull public final ShutterButton shutterBtn;
  @NonNull public final Button saveBtn;
  @NonNull public final Button startPreviewBtn;
  @NonNull public final CameraPermissionBinding cameraPermissionView;

  /**
   * findViewById searches the whole tree under the root, so the fields do not depend on how deeply
   * the views are nested.
   */
  private CameraLayoutBinding(@NonNull FrameLayout rootView) {
    this.cameraRoot = rootView;
    this.zoomableView = rootView.findViewById(R.id.zoomableView);
    this.galleroCameraView = rootView.findViewById(R.id.galleroCameraView);
    this.polygonView = rootView.findViewById(R.id.polygonView);
    this.rootLayout = rootView.findViewById(R.id.rootLayout);
    this.statusBar = rootView.findViewById(R.id.statusBar);
    this.topBar = rootView.findViewById(R.id.topBar);
    this.cancelBtn = rootView.findViewById(R.id.cancelBtn);
    this.cameraTopToolbar = rootView.findViewById(R.id.cameraTopToolbar);
    this.flashBtn = rootView.findViewById(R.id.flashBtn);
    this.flashButtonIcon = rootView.findViewById(R.id.flashButtonIcon);
    this.flashButtonText = rootView.findViewById(R.id.flashButtonText);
    this.multiPageBtn = rootView.findViewById(R.id.multiPageBtn);
    this.multiPageButtonIcon = rootView.findViewById(R.id.multiPageButtonIcon);
    this.multiPageButtonText = rootView.findViewById(R.id.multiPageButtonText);
    this.autoSnapBtn = rootView.findViewById(R.id.autoSnapBtn);
    this.autoSnappingButtonIcon = rootView.findViewById(R.id.autoSnappingButtonIcon);
    this.autoSnappingButtonText = rootView.findViewById(R.id.autoSnappingButtonText);
    this.hint = rootView.findViewById(R.id.hint);
    this.progressView = rootView.findViewById(R.id.progressView);
    this.shutterBtn = rootView.findViewById(R.id.shutterBtn);
    this.saveBtn = rootView.findViewById(R.id.saveBtn);
    this.startPreviewBtn = rootView.findViewById(R.id.startPreviewBtn);
    // The permission view is an included layout; its own binding is built from the view found
    // under this id.
    this.cameraPermissionView = CameraPermissionBinding.bind(rootView.findViewById(R.id.cameraPermissionView));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return cameraRoot;
  }

  @NonNull
  public static CameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView, so attachToParent
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.gallero_sdk_camera_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A root other than a FrameLayout makes this cast throw ClassCastException.
    return new CameraLayoutBinding((FrameLayout) root);
  }
}
