/*
 * Binds a title text to a JaldaToOrderWrapper: executeBindings takes the wrapper's payload, reads
 * getVorname and getName from it and shows the result of OrderModelAccessors.joinName on the two
 * values. The wrapper arrives through setViewModel or setVariable with id 17, which marks bit 0x1
 * and requests a rebind, and the constructor's invalidateAll sets bit 0x2 so the first pass runs
 * as well. Nothing is observed, so later changes inside the wrapper or payload appear only after
 * the view model is set again or the binding is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ch.pelsanix.mobile.myhelsana.binding.OrderModelAccessors;
import ch.pelsanix.mobile.myhelsana.data.auftrag.JaldaToOrderPayloadSchema;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import app.order.JaldaToOrderWrapper;

public class MailingOrderBinding extends TitleBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private final LinearLayout rootLayout;
  // 0x1: view model, 0x2: everything
  private long mDirtyFlags = -1L;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 17 is accepted; any other id returns false.
    if (17 == variableId) {
      setViewModel((JaldaToOrderWrapper) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(JaldaToOrderWrapper ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    JaldaToOrderWrapper viewModel = this.viewModel;
    String viewModelPayloadVorname = null;
    String viewModelPayloadName = null;
    JaldaToOrderPayloadSchema viewModelPayload = null;
    String OrderModelAccessorsKtJoinNameViewModelPayloadVornameViewModelPayloadName = null;

    // Bits 0x1 and 0x2 both lead to the same single text update, so one mask of 0x3 covers them.
    if ((dirtyFlags & 0x3L) != 0) {

        if (viewModel != null) {
          viewModelPayload = viewModel.getPayload();
        }

        // A null wrapper or a null payload leaves both parts null, and joinName is still called
        // with two nulls, so the title is still set on that pass.
        if (viewModelPayload != null) {


          viewModelPayloadVorname = viewModelPayload.getVorname();

          viewModelPayloadName = viewModelPayload.getName();
        }


        OrderModelAccessorsKtJoinNameViewModelPayloadVornameViewModelPayloadName = OrderModelAccessors.joinName(viewModelPayloadVorname, viewModelPayloadName);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.title, OrderModelAccessorsKtJoinNameViewModelPayloadVornameViewModelPayloadName);
    }
  }
  public MailingOrderBinding(DataBindingComponent bindingComponent, View root) {
    // Two views: the root LinearLayout in slot 0 and the title in slot 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private MailingOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FontTextView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
