/*
 * Binds a tappable sort control: the sortMode LiveData of a SortModeState is observed,
 * TextFormatter.invoiceSortLabel turns its current InvoiceSortOrder into the label text, and a tap
 * on the LinearLayout root calls emitEvent on the model. A change to the LiveData arrives through
 * onFieldChange and sets bit 0x1, a new model sets 0x2, and invalidateAll sets 0x4.
 * executeBindings consumes those bits, re-registers the observer on whichever LiveData the current
 * model exposes, and refreshes the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceSortOrder;
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.SortModeState;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import callback.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class InvoiceItemBinding extends InvoicesFragmentBinding implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final LinearLayout container;
  private final android.view.View.OnClickListener clickListener;

  public InvoiceItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private InvoiceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 matches the single observable slot, slot 0, in which executeBindings registers the
    // sortMode LiveData.
    super(bindingComponent, root, 1
        , (FontTextView) bindings[1]
        );
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    clickListener = new ClickListener(this, 1);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
    // localFieldId is the slot given to updateLiveDataRegistration. Slot 0 is the only one used
    // here, so any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLiveData((LiveData<InvoiceSortOrder>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLiveData(LiveData<InvoiceSortOrder> ViewModelLiveData, int fieldId) {
    // Only a change reported with field id 0 marks the label stale; returning true signals that a
    // rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public void setViewModel(SortModeState viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (17 == variableId) {
      setViewModel((SortModeState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onClick(int __internalFieldId, android.view.View __view) {
    SortModeState viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // A null model makes the tap a no-op; otherwise emitEvent on the model decides what happens.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.emitEvent();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SortModeState viewModel = this.viewModel;
    LiveData<InvoiceSortOrder> viewModelLiveData = null;
    String textViewJavaLangObjectBindingTextViewNull = null;

    if ((dirtyFlags & 0x7L) != 0) {


      if (viewModel != null) {
        // read viewModel.sortMode
        viewModelLiveData = viewModel.getSortMode();
      }
      // Registering on every pass moves the observer to the current model's LiveData; with a null
      // model, the slot is given null.
      updateLiveDataRegistration(0, viewModelLiveData);


      if((dirtyFlags & 0x7L) != 0) {
        InvoiceSortOrder viewModelLiveDataJavaLangObjectNull2 = null;
        if(viewModelLiveData != null) {
          // read viewModel.sortMode.getValue()
          viewModelLiveDataJavaLangObjectNull2 = viewModelLiveData.getValue();
        }

        // Runs even when the LiveData or its value is null, so in that case the formatter receives
        // a null sort order. getRoot supplies the context.
        textViewJavaLangObjectBindingTextViewNull = TextFormatter.invoiceSortLabel(getRoot().getContext(), viewModelLiveDataJavaLangObjectNull2);
      }
    }
    // batch finished
    if ((dirtyFlags & 0x4L) != 0) {

      this.container.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      TextViewBindingAdapter.setText(this.textView, textViewJavaLangObjectBindingTextViewNull);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.sortMode
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
