/*
 * Binds a contact teaser layout to an OverviewViewModel2 and routes its button's clicks, through
 * one ClickListener, to onClick, which calls openContact on whichever view model is set at that
 * moment. Setting the view model only marks it dirty and schedules a rebind. executeBindings
 * attaches the click listener only on a full invalidation, which the constructor triggers once. No
 * observable fields are tracked, so onFieldChange reports no change for any slot.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import ch.pelsanix.myPelsanix.R;
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.OverviewViewModel2;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class ContactTeaserBinding extends OverviewActionsBinding implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private final LinearLayout containerLayout;
  private final View.OnClickListener clickListener;
  // 0x1: view model, 0x2: everything
  private long mDirtyFlags = -1L;
  static {
    sIncludes = null;
    // Maps the title and subtitle ids to slots 2 and 3 of the array that mapBindings fills; slot 0
    // is the root LinearLayout and slot 1 the button, as the private constructor reads them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contactTeaserTitle, 2);
    sViewsWithIds.put(R.id.contactTeaserSubtitle, 3);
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable id 27 is the only one this layout accepts; any other id returns false so the caller
    // can tell it was not applied.
    if (27 == variableId) {
      setViewModel((OverviewViewModel2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(OverviewViewModel2 ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }
  @Override
  public final void onClick(int __internalSetterId, View view) {
  // The view model is read at click time, not captured at bind time, so a later setViewModel takes
  // effect without rebinding the listener; with none set the click does nothing.
  OverviewViewModel2 viewModel = this.viewModel;

  boolean hasViewModel = (viewModel != null);
  if(hasViewModel) {
    viewModel.openContact();
  }

  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only the full-invalidation bit 0x2 sets the listener; a view model change (bit 0x1) alone
    // binds nothing, because the listener looks up the view model when clicked.
    if ((dirtyFlags & 0x2L) != 0) {
      this.button.setOnClickListener(this.clickListener);
    }
  }
  public ContactTeaserBinding(DataBindingComponent bindingComponent, View root) {
    // Asks mapBindings for four views, matching slots 0 to 3 read by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ContactTeaserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FontButton) bindings[1]
        , (FontTextView) bindings[3]
        , (FontTextView) bindings[2]
        );
    this.button.setTag(null);
    this.containerLayout = (LinearLayout) bindings[0];
    this.containerLayout.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new ClickListener(this, 1);
    // Replaces the initial -1 with bit 0x2 alone, so the first executeBindings wires the button.
    invalidateAll();
  }
}
