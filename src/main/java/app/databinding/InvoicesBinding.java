/*
 * Fills a tab layout inside an app bar from an invoice navigation view model. The model's invoice
 * list and selected index are LiveData values observed as local fields 0 and 1. A change in
 * either, a new model or invalidateAll sets a bit in dirtyFlags and requests a rebind.
 * executeBindings then snapshots the bits, reads both current values and hands them together to
 * setTabsWithSelection, so tabs and selection are updated in one call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceNavigationViewModel;
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.NavigationButtonSwitcherModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class InvoicesBinding extends InvoicesTabBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * No view is found by id; both views come from tags, with the app bar at slot 0 and the tab
   * layout at slot 1.
   */
  private static final SparseIntArray viewsWithIds = null;
  // views
  private final AppBarLayout tabBar;

  /**
   * Bits: 0x1 invoice list changed, 0x2 selected tab changed, 0x4 view model replaced, 0x8 full
   * invalidate.
   */
  private long dirtyFlags = -1;

  public InvoicesBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }

  private InvoicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (TabLayout) bindings[1]
        );
    this.tabLayout.setTag(null);
    this.tabBar = (AppBarLayout) bindings[0];
    this.tabBar.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    this.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId) {
      case 0 :
        return onChangeInvoices((LiveData<List<NavigationButtonSwitcherModel>>) object, fieldId);
      case 1 :
        return onChangeSelectedTab((LiveData<Integer>) object, fieldId);
      default :
        return false;
    }
  }
  private boolean onChangeInvoices(LiveData<List<NavigationButtonSwitcherModel>> Invoices, int fieldId) {
    // Returning true marks the binding for a rebind; any other field id leaves the flags
    // untouched.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSelectedTab(LiveData<Integer> SelectedTab, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 27 is accepted; any other id returns false and leaves the binding
    // unchanged.
    if (27 == variableId) {
      setViewModel((InvoiceNavigationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(InvoiceNavigationViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a change arriving while the views are
      // updated sets fresh bits and triggers another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel
    InvoiceNavigationViewModel viewModel = this.viewModel;
    // invoices.get()
    List<NavigationButtonSwitcherModel> invoicesGet = null;
    // viewModel.selectedNavigationItem.get()
    Integer selectedNavigationItemGet = null;

    if ((dirtyFlags & 0xfL) != 0) {
        // invoices
        LiveData<List<NavigationButtonSwitcherModel>> invoices = null;
        // viewModel.selectedNavigationItem
        LiveData<Integer> selectedNavigationItem = null;

        if (viewModel != null) {
          invoices = viewModel.getInvoiceItems();
          selectedNavigationItem = viewModel.getSelectedNavigationItem();
        }
        // Registering a null LiveData drops the earlier observer in that slot, so clearing or
        // swapping the view model stops updates from the old model.
        updateLiveDataRegistration(0, invoices);
        updateLiveDataRegistration(1, selectedNavigationItem);

        // read invoices.get()
        invoicesGet = invoices != null ? invoices.getValue() : null;
        if (selectedNavigationItem != null) {
          // read viewModel.selectedNavigationItem.get()
          selectedNavigationItemGet = selectedNavigationItem.getValue();
        }
    }
    // batch finished
    if ((dirtyFlags & 0xfL) != 0) {
      // With no view model both arguments are null; a selection change alone still passes the
      // current list, since every bit in 0xf reaches this call.
      BindingAdaptersKt.setTabsWithSelection(this.tabLayout, invoicesGet, selectedNavigationItemGet);
    }
  }
}
