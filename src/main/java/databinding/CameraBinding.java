/*
 * Wraps the document scanner fragment's layout, whose only field besides the root is the
 * CameraView found by id in the constructor; inflate builds the tree and optionally adds it to the
 * parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.pelsanix.myPelsanix.R;
import io.gallero.sdk.ui.view.camera.CameraView;

/**
 * View binding of the document scanner's fragment (gallero_sdk_camera_fragment), inflated by CameraFragment.
 */
public final class CameraBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final CameraView cameraView;

  private CameraBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.cameraView = rootView.findViewById(R.id.cameraView);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while attach is false; with attachToParent true, a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.gallero_sdk_camera_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new CameraBinding((FrameLayout) root);
  }
}
