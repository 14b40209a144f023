/*
 * Inflates the multiple-objects camera layout and resolves every child it uses once, in the
 * constructor. These are the camera container and preview, the polygon overlay, the top bar's
 * flash and batch toggles with their icons and labels, the bottom bar's cancel, save and shutter
 * controls, and the progress views. Callers get typed fields instead of id lookups. The
 * camera-permission include is wrapped in its own nested binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import ch.pelsanix.myPelsanix.R;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;
import io.gallero.sdk.ui.camera.ShutterButton;
import io.gallero.sdk.ui.utils.CheckableFrameLayout;
import io.gallero.sdk.ui.view.multiple_objects.MultiplePolygonsView;
import permission.CameraPermissionBinding;
import ui.events.TintedImageButton;

/**
 * View binding of the multiple-objects camera view (gallero_sdk_multiple_objects_view), inflated by
 * MultipleObjectsDetectorView.
 */
public final class GalleroSdkMultipleObjectsViewBinding implements ViewBinding {
  /**
   * The layout's root is a FrameLayout; any other root type makes the cast in inflate throw.
   */
  @NonNull private final FrameLayout rootView;
  @NonNull public final FrameLayout contentRoot;
  @NonNull public final View cameraContainer;
  @NonNull public final GalleroCameraContainerView cameraView;
  @NonNull public final MultiplePolygonsView polygonView;
  @NonNull public final View topBar;
  @NonNull public final CheckableFrameLayout flashButton;
  @NonNull public final TintedImageButton flashButtonIcon;
  @NonNull public final TextView flashButtonText;
  @NonNull public final CheckableFrameLayout batchButton;
  @NonNull public final TintedImageButton batchButtonIcon;
  @NonNull public final TextView batchButtonText;
  @NonNull public final View bottomBar;
  @NonNull public final TextView cancelButton;
  @NonNull public final TextView saveButton;
  @NonNull public final ShutterButton shutterButton;
  @NonNull public final View progressView;
  @NonNull public final ContentLoadingProgressBar processingIndicator;
  @NonNull public final CameraPermissionBinding cameraPermissionView;

  private GalleroSdkMultipleObjectsViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // contentRoot is the same object as rootView, not a child, so both fields refer to the
    // layout's root FrameLayout.
    this.contentRoot = rootView;
    this.cameraContainer = rootView.findViewById(R.id.cameraContainer);
    // The field name differs from its id: cameraView is looked up under galleroCameraView.
    this.cameraView = rootView.findViewById(R.id.galleroCameraView);
    this.polygonView = rootView.findViewById(R.id.polygonView);
    this.topBar = rootView.findViewById(R.id.topBar);
    this.flashButton = rootView.findViewById(R.id.flashButton);
    this.flashButtonIcon = rootView.findViewById(R.id.flashButtonIcon);
    this.flashButtonText = rootView.findViewById(R.id.flashButtonText);
    this.batchButton = rootView.findViewById(R.id.batchButton);
    this.batchButtonIcon = rootView.findViewById(R.id.batchButtonIcon);
    this.batchButtonText = rootView.findViewById(R.id.batchButtonText);
    this.bottomBar = rootView.findViewById(R.id.bottomBar);
    this.cancelButton = rootView.findViewById(R.id.cancelButton);
    this.saveButton = rootView.findViewById(R.id.saveButton);
    this.shutterButton = rootView.findViewById(R.id.shutterButton);
    this.progressView = rootView.findViewById(R.id.progressView);
    this.processingIndicator = rootView.findViewById(R.id.processingIndicator);
    // The permission view is an include, so its root is bound through a binding of its own.
    this.cameraPermissionView = CameraPermissionBinding.bind(rootView.findViewById(R.id.cameraPermissionView));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkMultipleObjectsViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards still lets a non-null parent
    // supply layout params for the root.
    View root = inflater.inflate(R.layout.gallero_sdk_multiple_objects_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new GalleroSdkMultipleObjectsViewBinding((FrameLayout) root);
  }
}
