/*
 * Inflates one row of the batch barcode list and resolves its swipeable container, image, title,
 * subtitle and progress bar once. An adapter can then fill each row through typed fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ch.pelsanix.myPelsanix.R;

/**
 * View binding of a row of the batch barcode list (layout gallero_sdk_barcode_item_vertical).
 */
public final class ScanbotSdkBarcodeItemVerticalBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  /**
   * Typed only as View, so callers that need more than the View API must cast it themselves.
   */
  @NonNull public final View batchBarcodeSwipeable;
  @NonNull public final ImageView image;
  @NonNull public final TextView title;
  @NonNull public final TextView subtitle;
  @NonNull public final ProgressBar progress;

  private ScanbotSdkBarcodeItemVerticalBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.batchBarcodeSwipeable = rootView.findViewById(R.id.batchBarcodeSwipeable);
    this.image = rootView.findViewById(R.id.image);
    this.title = rootView.findViewById(R.id.title);
    this.subtitle = rootView.findViewById(R.id.subtitle);
    this.progress = rootView.findViewById(R.id.progress);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanbotSdkBarcodeItemVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the list's parent supply layout params; the row is added
    // here only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.gallero_sdk_barcode_item_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The row's root must be a FrameLayout or this cast throws.
    return new ScanbotSdkBarcodeItemVerticalBinding((FrameLayout) root);
  }
}
