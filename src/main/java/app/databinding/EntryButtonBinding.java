/*
 * Binds one FontTextView to a StageSelection. The view shows the display name of the stage, and a
 * click on it calls select on the model. Either setViewModel or a full invalidateAll sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then reads those bits and clears them, and it
 * updates only the parts that are marked. The click path reads the model that is current at the
 * moment of the click, so it never depends on the last binding pass.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.StageSelection;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class EntryButtonBinding extends EntryBaseBinding implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final View.OnClickListener clickListener;

  /**
   * The field starts with every bit set. The constructor then calls invalidateAll, which replaces
   * that value with 0x2 before the first binding pass.
   */
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public EntryButtonBinding(DataBindingComponent bindingComponent, View root) {
    // The count of 1 tells mapBindings to return an array with a single slot, and bindings[0]
    // becomes the title view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private EntryButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no LiveData or observable is watched, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0, (FontTextView) bindings[0]);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This sets only the full-refresh bit. The 0x3 mask in executeBindings also matches 0x2,
        // so one pass attaches the click listener and sets the text.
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
      setViewModel((StageSelection) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(StageSelection ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 means only the model changed. The next pass then refreshes the text but does not
      // attach the listener again.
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
    // The flags are copied and cleared together under the lock. A model set while the binding runs
    // therefore marks new bits for the next pass, and they are not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelStageDisplayName = null;
    ch.pelsanix.mobile.myhelsana.entry.viewmodel.StageSelection viewModel = EntryButtonBinding.this.viewModel;
    ch.pelsanix.mobile.myhelsana.helpers.Environment.Stage viewModelStage = null;

    // This runs for a new model (0x1) or a full refresh (0x2). Example: after setViewModel alone,
    // dirtyFlags is 0x1, so 0x1 & 0x3 is nonzero and the name is read again, while 0x1 & 0x2 is
    // zero and the listener step is skipped.
    if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.stage
                    viewModelStage = viewModel.getStage();
                }

                // If the model is null or its stage is null, the display name stays null and the
                // text view is given null text.
                if (viewModelStage != null) {
                    // read viewModel.stage.displayName
                    viewModelStageDisplayName = viewModelStage.getDisplayName();
                }
    }
    // The listener is attached only on a full refresh, because the same listener object serves
    // every model.
    if ((dirtyFlags & 0x2L) != 0) {
      this.titleText.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, viewModelStageDisplayName);
    }
  }

  @Override
  public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
    // viewModel
    ch.pelsanix.mobile.myhelsana.entry.viewmodel.StageSelection viewModel = EntryButtonBinding.this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // If no model is set when the user clicks, the click does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

      viewModel.select();
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
