/*
 * Inflates the generic text camera layout and resolves its camera preview, adaptive finder
 * overlay, word-box result view, top bar, camera button, flash toggle and finder hint once, in the
 * constructor. The camera-permission include is wrapped in a nested binding. Callers use the typed
 * fields in place of id lookups.
 */
package databinding;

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
import io.gallero.sdk.generictext.ui.WordboxPreviewView;
import io.gallero.sdk.ui.camera.AdaptiveFinderOverlayView;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;
import io.gallero.sdk.ui.utils.CheckableImageButton;
import permission.CameraPermissionBinding;

/**
 * View binding of the generic text screen's camera (gallero_sdk_generic_text_camera_view), inflated by
 * TextDataScannerView.
 */
public final class GenericTextCameraBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final GalleroCameraContainerView galleroCameraView;
  @NonNull public final AdaptiveFinderOverlayView finderOverlay;
  @NonNull public final WordboxPreviewView resultView;
  @NonNull public final LinearLayout topBar;
  @NonNull public final TextView cameraButton;
  @NonNull public final CheckableImageButton flashBtn;
  @NonNull public final TextView finderDescription;
  @NonNull public final CameraPermissionBinding cameraPermissionView;

  private GenericTextCameraBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.galleroCameraView = rootView.findViewById(R.id.galleroCameraView);
    // This layout's finder id is finderOverlay, unlike the finder_overlay id that the MRZ and
    // health insurance card camera bindings look up.
    this.finderOverlay = rootView.findViewById(R.id.finderOverlay);
    this.resultView = rootView.findViewById(R.id.resultView);
    this.topBar = rootView.findViewById(R.id.topBar);
    this.cameraButton = rootView.findViewById(R.id.cameraButton);
    this.flashBtn = rootView.findViewById(R.id.flashBtn);
    this.finderDescription = rootView.findViewById(R.id.finderDescription);
    // The included permission layout is bound through its own binding, not stored as a plain view.
    this.cameraPermissionView = CameraPermissionBinding.bind(rootView.findViewById(R.id.cameraPermissionView));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericTextCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a non-null parent supply layout params; the view is added
    // below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.gallero_sdk_generic_text_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root must be a FrameLayout or this cast throws.
    return new GenericTextCameraBinding((FrameLayout) root);
  }
}
