/*
 * Wraps the crop screen's fragment layout with a single checked field, rootLayout. inflate builds
 * the tree and routes it through bind, so both entry points share the same check.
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

/**
 * View binding of the crop screen's fragment layout (gallero_sdk_fragment_edit_polygon).
 */
public final class EditPolygonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  private EditPolygonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPolygonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallero_sdk_fragment_edit_polygon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPolygonBinding bind(@NonNull View rootView) {
    // findViewById also matches the view it is called on, so rootLayout may be the root itself if
    // the root carries that id.
    FrameLayout rootLayout = rootView.findViewById(R.id.rootLayout);
    // Rather than leaving a null field, a missing rootLayout stops binding at once, with the id in
    // the message.
    if (rootLayout == null) {
      throw new NullPointerException("Missing required view with ID: rootLayout");
    }
    return new EditPolygonBinding((FrameLayout) rootView, rootLayout);
  }
}
