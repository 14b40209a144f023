/*
 * Holds direct references to the views of the camera-permission layout so callers need no lookups.
 * inflate creates the layout, and bind hands its root to the private constructor, which looks up
 * each child by id once. getRoot returns the layout's root, the same object as
 * cameraPermissionView.
 */
package permission;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.pelsanix.myPelsanix.R;

/**
 * View binding of the SDK's camera-permission view (gallero_sdk_camera_permission_view), shown over a camera
 * screen while the camera permission is missing.
 */
public final class CameraPermissionBinding implements ViewBinding {
  @NonNull public final LinearLayout cameraPermissionView;
  @NonNull public final View topBar;
  @NonNull public final LinearLayout permissionContainer;
  @NonNull public final ImageView permissionIcon;
  @NonNull public final TextView permissionMessage;
  @NonNull public final TextView cameraPermissionDescription;
  @NonNull public final Button enableCameraBtn;

  private CameraPermissionBinding(@NonNull LinearLayout rootView) {
    this.cameraPermissionView = rootView;
    // The id permissionTopBar is bound to the field topBar.
    this.topBar = rootView.findViewById(R.id.permissionTopBar);
    this.permissionContainer = rootView.findViewById(R.id.permissionContainer);
    this.permissionIcon = rootView.findViewById(R.id.permissionIcon);
    this.permissionMessage = rootView.findViewById(R.id.permissionMessage);
    this.cameraPermissionDescription = rootView.findViewById(R.id.cameraPermissionDescription);
    this.enableCameraBtn = rootView.findViewById(R.id.enableCameraBtn);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return cameraPermissionView;
  }

  @NonNull
  public static CameraPermissionBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
    return new CameraPermissionBinding((LinearLayout) rootView);
  }

  @NonNull
  public static CameraPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent for the root's layout parameters and
    // returns the inflated root itself. The root is then added by hand.
    View root = inflater.inflate(R.layout.gallero_sdk_camera_permission_view, parent, false);
    // Passing attachToParent as true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
