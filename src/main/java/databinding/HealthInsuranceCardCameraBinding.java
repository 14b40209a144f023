/*
 * Binds a layout whose root is the health insurance card camera view itself. There are no child
 * lookups: inflate casts the root, and the binding hands it back from getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.pelsanix.myPelsanix.R;
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraView;

/**
 * View binding of the health insurance card fragment (layout gallero_sdk_hic_camera_fragment).
 */
public final class HealthInsuranceCardCameraBinding implements ViewBinding {
  @NonNull public final HealthInsuranceCardCameraView view;

  private HealthInsuranceCardCameraBinding(@NonNull HealthInsuranceCardCameraView view) {
    this.view = view;
  }

  @Override
  @NonNull
  public HealthInsuranceCardCameraView getRoot() {
    return view;
  }

  @NonNull
  public static HealthInsuranceCardCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast throws ClassCastException if the layout's root is any other view type. The parent
    // is used here only to build the root's layout params.
    HealthInsuranceCardCameraView root = (HealthInsuranceCardCameraView)
        inflater.inflate(R.layout.gallero_sdk_hic_camera_fragment, parent, false);
    if (attachToParent) {
      // Only on request, which then needs a non-null parent.
      parent.addView(root);
    }
    return new HealthInsuranceCardCameraBinding(root);
  }
}
