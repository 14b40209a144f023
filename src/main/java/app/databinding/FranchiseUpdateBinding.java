/*
 * Shows the details of a franchise update order by binding a FranchiseUpdateOrderWrapper to three
 * text views of DetailBaseBinding. From the order's payload it fills the full name, a
 * payload-specific line and the formatted valid-from date. setViewModel or invalidateAll marks the
 * dirty bits. executeBindings reads the payload, computes the derived strings once, and sets all
 * three views together.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.order.FranchiseUpdateOrderWrapper;
import ch.pelsanix.mobile.myhelsana.data.auftrag.FranchiseUpdateOrderPayloadSchema;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import java.util.Date;

public class FranchiseUpdateBinding extends DetailBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout container;

  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    // The description view is found by its resource id rather than by a binding tag, and it ends
    // up in slot 4 of the bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.txtDescription, 4);
  }

  public FranchiseUpdateBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots are used: 0 is the container, 1 to 3 are the text views found by tag, and 4 is
    // the description found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FranchiseUpdateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The indices are passed as 4, 3, 1, 2, not in ascending order. This order has to match
    // DetailBaseBinding's constructor, and because all four are FontTextView, a swap would compile
    // without error.
    super(bindingComponent, root, 0, (FontTextView) bindings[4], (FontTextView) bindings[3],
        (FontTextView) bindings[1], (FontTextView) bindings[2]);
    this.container = (LinearLayout)bindings[0];
    this.container.setTag(null);
    // The tags are cleared only on views that were found by tag. The description view, found by
    // id, keeps its tag.
    this.secondaryText.setTag(null);
    this.tertiaryText.setTag(null);
    this.quaternaryText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is the full-refresh bit. It matches the 0x3 mask, so the first pass fills every
        // text.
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
      // Only id 17 is accepted. Any other id returns false.
      setViewModel((FranchiseUpdateOrderWrapper) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(FranchiseUpdateOrderWrapper ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 alone is enough, because every view here depends only on the model.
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
    java.lang.String formattedValidFrom = null;
    java.lang.String payloadFullName = null;
    Date payloadValidFrom = null;
    FranchiseUpdateOrderPayloadSchema payload = null;
    FranchiseUpdateOrderWrapper viewModel = FranchiseUpdateBinding.this.viewModel;
    java.lang.String payloadName = null;
    java.lang.String payloadVorname = null;

    // This runs when either bit is set. A null model or payload is not skipped: the formatting
    // calls below still run, with null inputs.
    if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.payload
                    payload = viewModel.getPayload();
                }

                // With a null payload, validFrom, name and vorname all stay null, and they are
                // passed on as null.
                if (payload != null) {
                    // read viewModel.payload.validFrom
                    payloadValidFrom = payload.getValidFrom();
                    // read viewModel.payload.name
                    payloadName = payload.getName();
                    // read viewModel.payload.vorname
                    payloadVorname = payload.getVorname();
                }
                // read TextFormatter.formatDefaultDate(viewModel.payload.validFrom)
                formattedValidFrom = TextFormatter.formatDefaultDate(payloadValidFrom);
                // read OrderModelAccessors.joinName(viewModel.payload.vorname, viewModel.payload.name)
                payloadFullName = ch.pelsanix.mobile.myhelsana.binding.OrderModelAccessors.joinName(payloadVorname, payloadName);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.secondaryText, payloadFullName);
      // The whole payload, which may be null, is handed to bindFranchiseUpdate, and that method
      // decides what tertiaryText shows.
      ch.pelsanix.mobile.myhelsana.binding.OrderTextBindings.bindFranchiseUpdate(this.tertiaryText, payload);
      TextViewBindingAdapter.setText(this.quaternaryText, formattedValidFrom);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
