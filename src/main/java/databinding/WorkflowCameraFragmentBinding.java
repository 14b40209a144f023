/*
 * Binds a layout whose root is the workflow camera view itself, so inflate only casts the root.
 * The binding then exposes that single view under two names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.pelsanix.myPelsanix.R;
import io.gallero.sdk.ui.view.workflow.WorkflowCameraView;

/**
 * View binding of the workflow screen's fragment (gallero_sdk_workflow_camera_fragment), inflated by
 * RendaNoFragment.
 */
public final class WorkflowCameraFragmentBinding implements ViewBinding {
  @NonNull private final WorkflowCameraView rootView;
  @NonNull public final WorkflowCameraView finderView;

  private WorkflowCameraFragmentBinding(@NonNull WorkflowCameraView rootView) {
    this.rootView = rootView;
    // finderView is the root itself, not a child, so it and getRoot return the same object.
    this.finderView = rootView;
  }

  @Override
  @NonNull
  public WorkflowCameraView getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkflowCameraFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching waits for attachToParent,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.gallero_sdk_workflow_camera_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a WorkflowCameraView or this cast throws ClassCastException.
    return new WorkflowCameraFragmentBinding((WorkflowCameraView) root);
  }
}
