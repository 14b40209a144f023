/*
 * Inflates the batch barcode bottom-sheet list, rooted in a CoordinatorLayout, and resolves its
 * children once. These are the sheet and its peek arrow, the clear and submit buttons, the code
 * count, the empty-state text and the vertical RecyclerView. The owning screen reads typed fields
 * instead of looking them up.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import ch.pelsanix.myPelsanix.R;

/**
 * View binding of the batch barcode screen's bottom-sheet list (layout gallero_sdk_batch_barcode_list).
 */
public final class ScanbotSdkBatchBarcodeListBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;
  /**
   * The bottom sheet is typed only as View; code that needs a specific container type must cast
   * it.
   */
  @NonNull public final View batchBarcodeBottomSheet;
  @NonNull public final ImageView batchBarcodeBottomSheetPeekArrow;
  @NonNull public final TextView batchBarcodeClearButton;
  @NonNull public final TextView batchBarcodeSubmitButton;
  @NonNull public final TextView batchBarcodeCodesCount;
  @NonNull public final TextView batchBarcodeVerticalEmptyView;
  @NonNull public final RecyclerView batchBarcodeVerticalRecyclerView;

  private ScanbotSdkBatchBarcodeListBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    this.batchBarcodeBottomSheet = rootView.findViewById(R.id.batchBarcodeBottomSheet);
    this.batchBarcodeBottomSheetPeekArrow = rootView.findViewById(R.id.batchBarcodeBottomSheetPeekArrow);
    this.batchBarcodeClearButton = rootView.findViewById(R.id.batchBarcodeClearButton);
    this.batchBarcodeSubmitButton = rootView.findViewById(R.id.batchBarcodeSubmitButton);
    this.batchBarcodeCodesCount = rootView.findViewById(R.id.batchBarcodeCodesCount);
    this.batchBarcodeVerticalEmptyView = rootView.findViewById(R.id.batchBarcodeVerticalEmptyView);
    this.batchBarcodeVerticalRecyclerView = rootView.findViewById(R.id.batchBarcodeVerticalRecyclerView);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanbotSdkBatchBarcodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching is done below, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.gallero_sdk_batch_barcode_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a CoordinatorLayout or this cast throws ClassCastException.
    return new ScanbotSdkBatchBarcodeListBinding((CoordinatorLayout) root);
  }
}
