/*
 * Binds one attachment row from an AttachmentItem: its attachment's label goes into labelText, its
 * background drawable onto the outer RelativeLayout, and the FrameLayout container gets a click
 * listener whose handler is this binding, so onClick calls the item's notifyClicked. setViewModel
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and touches only the views whose bits are set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.myPelsanix.R;
import ch.pelsanix.mobile.myhelsana.domain.model.attachment.AttachmentFile;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import app.attachment.AttachmentItem;
import callback.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class AttachmentItemBinding extends ImageOverlayBinding implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * crossImage has an id but no binding expression, so mapBindings finds it by id and puts it in
   * slot 3, which the constructor hands to the base class as the ImageView.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.crossImage, 3);
  }
  private final RelativeLayout container2;
  private final android.view.View.OnClickListener clickListener;

  public AttachmentItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AttachmentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[2]
        , (ImageView) bindings[3]
        , (FontTextView) bindings[1]
        );
    this.container.setTag(null);
    this.container2 = (RelativeLayout) bindings[0];
    this.container2.setTag(null);
    this.labelText.setTag(null);
    setRootTag(root);
    // Wraps this binding as the click handler with id 1, and is created before invalidateAll so it
    // is in place when a rebind attaches it.
    clickListener = new ClickListener(this, 1);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces rather than ORs the flags with the full-refresh bit 0x2. Every section below
      // tests a mask containing 0x2, so the next pass rewrites the background, the label and the
      // listener.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  public void setViewModel(AttachmentItem viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (17 == variableId) {
      setViewModel((AttachmentItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onClick(int __internalFieldId, android.view.View __view) {
    // The field is read once into a local so the null check and the call see the same model; with
    // no model set, the tap does nothing.
    AttachmentItem viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.notifyClicked();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AttachmentItem viewModel = this.viewModel;
    AttachmentFile viewModelProperty = null;
    String viewModelPropertyJavaLangObjectNullLabel = null;
    Drawable viewModelBackgroundDrawable = null;

    // 0x3 covers a new model (0x1) and a full refresh (0x2). Example: after setViewModel alone the
    // flags are 0x1, so the background and label are rebound, but the 0x2 test below fails and the
    // listener is not set again.
    if ((dirtyFlags & 0x3L) != 0) {



      if (viewModel != null) {
        // read viewModel.attachment
        viewModelProperty = viewModel.getAttachment();
        // read viewModel.backgroundDrawable
        viewModelBackgroundDrawable = viewModel.getBackgroundDrawable();
      }


      // A null model or a null attachment leaves the label null, and that null is still passed to
      // setText.
      if (viewModelProperty != null) {
        // read viewModel.attachment.label
        viewModelPropertyJavaLangObjectNullLabel = viewModelProperty.getLabel();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x2L) != 0) {

      this.container.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      ViewBindingAdapter.setBackground(this.container2, viewModelBackgroundDrawable);
      TextViewBindingAdapter.setText(this.labelText, viewModelPropertyJavaLangObjectNullLabel);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
