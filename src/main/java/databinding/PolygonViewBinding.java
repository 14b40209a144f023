/*
 * Inflates the polygon editor layout, rooted in a RelativeLayout, and resolves its children once
 * in the constructor. These are the top bar with cancel, done and the hint text, the editable
 * polygon image with its magnifier, and the bottom bar's detect, reset and rotate actions. Both
 * progress views are resolved too. The editor's owning view reads these typed fields instead of
 * calling findViewById.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.pelsanix.myPelsanix.R;
import io.gallero.sdk.ui.EditPolygonImageView;
import io.gallero.sdk.ui.LoadingIndicatorView;
import io.gallero.sdk.ui.MagnifierView;

/**
 * View binding of the crop screen's polygon editor (gallero_sdk_polygon_view), inflated by EditPolygonView.
 */
public final class PolygonViewBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout; inflate casts to it, so a layout with a different root type
   * throws there.
   */
  @NonNull private final RelativeLayout rootView;
  @NonNull public final LinearLayout topBar;
  @NonNull public final TextView cancel;
  @NonNull public final TextView done;
  @NonNull public final TextView hintTextView;
  @NonNull public final EditPolygonImageView polygonImageView;
  @NonNull public final MagnifierView magnifier;
  @NonNull public final LinearLayout bottomBar;
  @NonNull public final TextView detect;
  @NonNull public final TextView reset;
  @NonNull public final TextView rotate;
  @NonNull public final ProgressBar progress;
  @NonNull public final LoadingIndicatorView loadingIndicator;

  private PolygonViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
    this.topBar = rootView.findViewById(R.id.topBar);
    this.cancel = rootView.findViewById(R.id.cancel);
    this.done = rootView.findViewById(R.id.done);
    this.hintTextView = rootView.findViewById(R.id.hintTextView);
    this.polygonImageView = rootView.findViewById(R.id.polygonImageView);
    this.magnifier = rootView.findViewById(R.id.magnifier);
    this.bottomBar = rootView.findViewById(R.id.bottomBar);
    this.detect = rootView.findViewById(R.id.detect);
    this.reset = rootView.findViewById(R.id.reset);
    this.rotate = rootView.findViewById(R.id.rotate);
    this.progress = rootView.findViewById(R.id.progress);
    this.loadingIndicator = rootView.findViewById(R.id.loadingIndicator);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolygonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, a non-null parent only supplies layout params; adding to the parent
    // happens below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.gallero_sdk_polygon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A ClassCastException here means the layout's root is not a RelativeLayout.
    return new PolygonViewBinding((RelativeLayout) root);
  }
}
