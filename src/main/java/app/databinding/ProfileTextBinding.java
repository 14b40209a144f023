/*
 * Shows one localized text from a TextHolder in a label inside a LinearLayout. setViewModel or
 * invalidateAll marks the dirty bits. executeBindings formats the holder's text with the root
 * context and sets the label. No LiveData is observed, so the text changes only when a new holder
 * is set or the whole binding is invalidated.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import text.value.TextHolder;

public class ProfileTextBinding extends BaseViewModelBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout container;

  private final FontTextView label;

  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ProfileTextBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots are used: bindings[0] is the container and bindings[1] is the label.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ProfileTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // With 0 local fields, nothing is observed, so onFieldChange can always return false.
    super(bindingComponent, root, 0);
    this.container = (LinearLayout)bindings[0];
    this.container.setTag(null);
    this.label = (FontTextView)bindings[1];
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The full-refresh bit 0x2 matches the 0x3 mask, so the first pass sets the label.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 17: id of the bound view model variable
    if (17 == variableId) {
      setViewModel((TextHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(TextHolder ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 marks a new holder, and it is enough to refresh the label.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelTextNull = null;
    text.value.TextHolder viewModel = ProfileTextBinding.this.viewModel;
    ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText viewModelText = null;

    // Example: a holder set after construction gives flags of 0x1, and 0x1 & 0x3 is nonzero, so
    // the label is formatted again. A null holder still reaches formatStringWrapper, with null
    // text.
    if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }

                // read TextFormatter.formatStringWrapper(root.context, viewModel.text)
                viewModelTextNull = ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.formatStringWrapper(getRoot().getContext(), viewModelText);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The label gets whatever formatStringWrapper returned, which may be null.
      TextViewBindingAdapter.setText(this.label, viewModelTextNull);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
