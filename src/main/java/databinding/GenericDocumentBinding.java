/*
 * Inflates the generic document field-list layout, rooted in a CoordinatorLayout, and looks up its
 * children by id once. These are the toast view, the bottom sheet with its clear and submit
 * buttons and peek arrow, the confidence and field-count labels, and the vertical RecyclerView.
 * The inflating view reads these fields rather than calling findViewById itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.pelsanix.myPelsanix.R;
import io.gallero.sdk.ui.view.widget.ToastView;

/**
 * View binding of the generic document screen's field list (gallero_sdk_generic_document), inflated by
 * GenericDocumentFieldListView.
 */
public final class GenericDocumentBinding implements ViewBinding {
  /**
   * The root is a CoordinatorLayout; inflate casts to it, so a layout with another root type
   * throws there.
   */
  @NonNull private final CoordinatorLayout rootView;
  @NonNull public final ToastView genericDocumentToastView;
  @NonNull public final LinearLayout genericDocumentBottomSheet;
  @NonNull public final Button genericDocumentClearButton;
  @NonNull public final Button genericDocumentSubmitButton;
  @NonNull public final ImageView genericDocumentBottomSheetPeekArrow;
  @NonNull public final TextView genericDocumentConfidenceView;
  @NonNull public final TextView genericDocumentFieldsCount;
  @NonNull public final RecyclerView genericDocumentVerticalRecyclerView;

  private GenericDocumentBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    this.genericDocumentToastView = rootView.findViewById(R.id.genericDocumentToastView);
    this.genericDocumentBottomSheet = rootView.findViewById(R.id.genericDocumentBottomSheet);
    this.genericDocumentClearButton = rootView.findViewById(R.id.genericDocumentClearButton);
    this.genericDocumentSubmitButton = rootView.findViewById(R.id.genericDocumentSubmitButton);
    this.genericDocumentBottomSheetPeekArrow = rootView.findViewById(R.id.genericDocumentBottomSheetPeekArrow);
    this.genericDocumentConfidenceView = rootView.findViewById(R.id.genericDocumentConfidenceView);
    this.genericDocumentFieldsCount = rootView.findViewById(R.id.genericDocumentFieldsCount);
    this.genericDocumentVerticalRecyclerView = rootView.findViewById(R.id.genericDocumentVerticalRecyclerView);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at this point; attaching happens below,
    // and only on request.
    View root = inflater.inflate(R.layout.gallero_sdk_generic_document, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and that path needs a non-null parent.
      parent.addView(root);
    }
    // A ClassCastException here means the layout's root is not a CoordinatorLayout.
    return new GenericDocumentBinding((CoordinatorLayout) root);
  }
}
