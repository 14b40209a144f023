/*
 * Inflates the NFC passport layout, rooted in a vertical LinearLayout, and resolves its children
 * once. These are the app bar and toolbar, the passport number and dates, the scan-tag area with
 * its image and title, and the progress bar and retry button. The inflating view reads these typed
 * fields rather than searching the tree.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ch.pelsanix.myPelsanix.R;

/**
 * View binding of the NFC passport view (gallero_sdk_nfc_camera_view), inflated by NfcPassportView.
 */
public final class ScanbotSdkNfcCameraViewBinding implements ViewBinding {
  /**
   * The root is a LinearLayout; inflate casts to it, so any other root type in the layout throws
   * there.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final FrameLayout mrzNfcAppbar;
  @NonNull public final Toolbar mrzNfcToolbar;
  @NonNull public final TextView mrzNfcPassportNumber;
  @NonNull public final TextView mrzNfcPassportDates;
  @NonNull public final FrameLayout mrzNfcScanTag;
  @NonNull public final ImageView mrzNfcImage;
  @NonNull public final TextView mrzNfcPassportTitle;
  @NonNull public final ProgressBar mrzNfcProgressbar;
  @NonNull public final Button mrzNfcRetryButton;

  private ScanbotSdkNfcCameraViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.mrzNfcAppbar = rootView.findViewById(R.id.mrzNfcAppbar);
    this.mrzNfcToolbar = rootView.findViewById(R.id.mrzNfcToolbar);
    this.mrzNfcPassportNumber = rootView.findViewById(R.id.mrzNfcPassportNumber);
    this.mrzNfcPassportDates = rootView.findViewById(R.id.mrzNfcPassportDates);
    this.mrzNfcScanTag = rootView.findViewById(R.id.mrzNfcScanTag);
    this.mrzNfcImage = rootView.findViewById(R.id.mrzNfcImage);
    this.mrzNfcPassportTitle = rootView.findViewById(R.id.mrzNfcPassportTitle);
    this.mrzNfcProgressbar = rootView.findViewById(R.id.mrzNfcProgressbar);
    this.mrzNfcRetryButton = rootView.findViewById(R.id.mrzNfcRetryButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanbotSdkNfcCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, a non-null parent only supplies layout params; adding the view happens
    // below, and only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.gallero_sdk_nfc_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A ClassCastException here means the layout's root is not a LinearLayout.
    return new ScanbotSdkNfcCameraViewBinding((LinearLayout) root);
  }
}
