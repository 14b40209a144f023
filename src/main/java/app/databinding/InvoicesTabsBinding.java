/*
 * Binds an invoices screen with three included bindings to an InvoicesViewModel2 and two
 * ViewTypeProvider values. executeBindings reads the model's selection and view-state LiveData,
 * passes the model and providers down to the included bindings, toggles the included roots'
 * visibility and sets the loading status layout's state. LiveData ids 1 to 3 set dirty bits
 * through onFieldChange, so a later pass redoes only the matching work. A full rebind also sets up
 * the loading layout's transition, its swipe-refresh link and a reload listener that calls back
 * into invokeCallback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceNavigationViewModel;
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoicesViewModel2;
import ch.pelsanix.mobile.myhelsana.main.shared.NestedCoordinatorLayout;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import app.loadingstate.LoadingState;
import callback.CallbackListenerImpl;
import recycler.ViewTypeProvider;

public class InvoicesTabsBinding extends RefreshListBinding implements CallbackListenerImpl.ChangeCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @NonNull
  private static final SparseIntArray sViewsWithIds;
  static {
    // The root (slot 0) includes the navigation switcher layout at slot 4. The loading status
    // layout (slot 1) includes the invoices and benefits tab layouts at slots 2 and 3.
    includedLayouts = new ViewDataBinding.IncludedLayouts(6);
    includedLayouts.setIncludes(0, new String[] {"view_benefits_navigation_switcher"}, new int[] {4}, new int[] {ch.pelsanix.myPelsanix.R.layout.view_benefits_navigation_switcher});
    includedLayouts.setIncludes(1, new String[] {"view_invoices_tab","view_benefits_tab"}, new int[] {2,3}, new int[] {ch.pelsanix.myPelsanix.R.layout.view_invoices_tab,ch.pelsanix.myPelsanix.R.layout.view_benefits_tab});
    sViewsWithIds = new SparseIntArray();
    // The swipe refresh layout is found by its view id into slot 5, so unlike the tagged views it
    // gets no setTag(null).
    sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.swipeRefreshLayout, 5);
  }

  // views

  @NonNull
  private final NestedCoordinatorLayout coordinatorLayout;

  // listeners

  private final kotlin.jvm.functions.Function0<kotlin.Unit> callback;

  // dirty flag: bits 0-5 observed fields, bits 6-8 variables, bit 9 full rebind

  private long dirtyFlags = 0xffffffffffffffffL;

  public InvoicesTabsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, InvoicesTabsBinding.includedLayouts, InvoicesTabsBinding.sViewsWithIds));
  }

  private InvoicesTabsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // 6 local field ids, matching cases 0 to 5 in onFieldChange; of these, executeBindings
    // registers LiveData only at ids 1, 2 and 3.
    super(bindingComponent, root, 6
        , (BenefitsSwitcherBinding) bindings[3], (InvoicesDetailBinding) bindings[2], (LoadingStatusLayout) bindings[1], (InvoicesTabBinding) bindings[4], (SwipeRefreshLayout) bindings[5]
        );
    this.setContainedBinding(listView);
    this.setContainedBinding(errorView);
    this.loadingStatusLayout.setTag(null);
    this.coordinatorLayout = (NestedCoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.setContainedBinding(invoicesDetail);
    this.setRootTag(root);
    // The id 1 is handed back as callbackArg_1 to invokeCallback, which does not read it.
    this.callback = new CallbackListenerImpl(this, 1);
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in any of the three included bindings also counts as pending here.
    if (errorView.hasPendingBindings()) {
      return true;
    }
    if (listView.hasPendingBindings()) {
      return true;
    }
    if (invoicesDetail.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 512 is bit 9, the full-rebind bit, which every mask in executeBindings contains.
      dirtyFlags = 512;
    }
    errorView.invalidateAll();
    listView.invalidateAll();
    invoicesDetail.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 1 to 3 carry the LiveData registered in executeBindings, whatever the handler names say:
    // 1 is the benefits-selected flag, 2 the view state and 3 the invoices-selected flag. Ids 0, 4
    // and 5 are typed as included bindings and are not registered by executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeBenefitsSwitcher((BenefitsSwitcherBinding) object, fieldId);
      case 1 :
        return onChangeLoading((LiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeInvoices((MutableLiveData<LoadingState>) object, fieldId);
      case 3 :
        return onChangeError((LiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeBenefitsTab((InvoicesDetailBinding) object, fieldId);
      case 5 :
        return onChangeInvoicesTab((InvoicesTabBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBenefitsSwitcher(BenefitsSwitcherBinding BenefitsSwitcher, int fieldId) {
    // Each handler sets the bit 1 shifted by its id, only for field id 0, the whole-value change;
    // other field ids return false. Example: the benefits-selected LiveData (id 1) emits, setting
    // 0x2. That matches 0x30e and 0x302, so the flag is re-read and only listView's root
    // visibility is updated.
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoading(LiveData<Boolean> Loading, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeInvoices(MutableLiveData<LoadingState> Invoices, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeError(LiveData<Boolean> Error, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBenefitsTab(InvoicesDetailBinding BenefitsTab, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeInvoicesTab(InvoicesTabBinding InvoicesTab, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    errorView.setLifecycleOwner(owner);
    listView.setLifecycleOwner(owner);
    invoicesDetail.setLifecycleOwner(owner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 3, 9 and 27 select the loading status, the refresh status and the view model. A value of
    // the wrong type fails the cast, and any other id returns false.
    if (3 == variableId) {
      setLoadingStatus((ViewTypeProvider) variable);
    }
    else if (9 == variableId) {
      setRefreshStatus((ViewTypeProvider) variable);
    }
    else if (27 == variableId) {
      setInvoicesViewModel((InvoicesViewModel2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLoadingStatus(@Nullable ViewTypeProvider loadingStatus) {
    // Bit 6 (0x40) is outside 0x30e, so no LiveData is re-read. It matches only 0x240, which hands
    // the provider to listView.setLoader.
    this.loadingStatus = loadingStatus;
    synchronized (this) {
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setRefreshStatus(@Nullable ViewTypeProvider refreshStatus) {
    // Bit 7 (0x80) likewise matches only 0x280, which hands the provider to
    // invoicesDetail.setLoader.
    this.refreshStatus = refreshStatus;
    synchronized (this) {
      dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  @Override
  public final kotlin.Unit invokeCallback(int callbackArg_1) {
    // viewModel != null
    boolean invoicesViewModelJavaLangObjectNull = false;
    InvoicesViewModel2 viewModel = this.viewModel;
    invoicesViewModelJavaLangObjectNull = (viewModel) != (null);

    // With no model set, the reload request is dropped; the return value is null whether or not
    // reload ran.
    if (invoicesViewModelJavaLangObjectNull) {
      viewModel.reload(true);
    }
    return null;
  }
  public void setInvoicesViewModel(@Nullable InvoicesViewModel2 viewModel) {
    // Bit 8 (0x100) is in every mask except 0x240, 0x280 and 0x200. A new model therefore re-reads
    // all three LiveData, moves their registrations and is pushed into listView, invoicesDetail
    // and, through getNavSwitcher, errorView. The loaders and the reload wiring are left alone.
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock keeps changes that arrive during this pass for the next
    // one.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ViewTypeProvider loadingStatus = this.loadingStatus;
    ViewTypeProvider refreshStatus = this.refreshStatus;
    InvoicesViewModel2 viewModel = this.viewModel;
    boolean viewBenefitsSelected;
    InvoiceNavigationViewModel viewNavSwitcher;
    LoadingState loadingState;
    boolean viewInvoicesSelected;

    // 0x30e holds every bit that selects a LiveData read (ids 1 to 3), plus bits 8 and 9; bits 0,
    // 4, 5, 6 and 7 never trigger a read.
    if ((dirtyFlags & 0x30eL) != 0) {
        if ((dirtyFlags & 0x302L) != 0) {
            // read viewModel.getBenefitsSelected()
            LiveData<Boolean> invoicesViewModelGetBenefitsSelected = viewModel != null ? viewModel.getBenefitsSelected() : null;
            updateLiveDataRegistration(1, invoicesViewModelGetBenefitsSelected);
            viewBenefitsSelected = ViewDataBinding.safeUnbox(invoicesViewModelGetBenefitsSelected != null ? invoicesViewModelGetBenefitsSelected.getValue() : null);
        }
        else {
            viewBenefitsSelected = false;
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // read viewModel.getViewState()
            LiveData<LoadingState> invoicesViewModelGetViewState = viewModel != null ? viewModel.getViewState() : null;
            updateLiveDataRegistration(2, invoicesViewModelGetViewState);
            loadingState = invoicesViewModelGetViewState != null ? invoicesViewModelGetViewState.getValue() : null;
        }
        else {
            loadingState = null;
        }
        // getNavSwitcher is a plain getter, read again only when the model is replaced or on a
        // full rebind.
        viewNavSwitcher = (dirtyFlags & 0x300L) != 0 && viewModel != null ? viewModel.getNavSwitcher() : null;
        if ((dirtyFlags & 0x308L) != 0) {
            // read viewModel.getInvoicesSelected()
            LiveData<Boolean> invoicesViewModelGetInvoicesSelected = viewModel != null ? viewModel.getInvoicesSelected() : null;
            updateLiveDataRegistration(3, invoicesViewModelGetInvoicesSelected);
            viewInvoicesSelected = ViewDataBinding.safeUnbox(invoicesViewModelGetInvoicesSelected != null ? invoicesViewModelGetInvoicesSelected.getValue() : null);
        }
        else {
            viewInvoicesSelected = false;
        }
    }
    else {
        loadingState = null;
        viewNavSwitcher = null;
        viewBenefitsSelected = false;
        viewInvoicesSelected = false;
    }
    if ((dirtyFlags & 0x240L) != 0) {
        this.listView.setLoader(loadingStatus);
    }
    if ((dirtyFlags & 0x300L) != 0) {
        this.listView.setInvoicesViewModel(viewModel);
        this.invoicesDetail.setInvoicesViewModel(viewModel);
        this.errorView.setViewModel(viewNavSwitcher);
    }
    if ((dirtyFlags & 0x302L) != 0) {
        BindingAdaptersKt.setVisibleOrGone(this.listView.getRoot(), viewBenefitsSelected);
    }
    if ((dirtyFlags & 0x280L) != 0) {
        this.invoicesDetail.setLoader(refreshStatus);
    }
    if ((dirtyFlags & 0x308L) != 0) {
        BindingAdaptersKt.setVisibleOrGone(this.invoicesDetail.getRoot(), viewInvoicesSelected);
    }
    // This setup runs only on a full rebind, since bit 9 is set only by invalidateAll.
    if ((dirtyFlags & 0x200L) != 0) {
        BindingAdaptersKt.enableLayoutTransition(this.loadingStatusLayout, 4);
        BindingAdaptersKt.bindReloadListener(this.loadingStatusLayout, callback);
        BindingAdaptersKt.setSwipeRefreshLayout(this.loadingStatusLayout, swipeRefresh);
    }
    if ((dirtyFlags & 0x304L) != 0) {
        BindingAdaptersKt.setViewState(this.loadingStatusLayout, loadingState);
    }
    // The included bindings are executed on every pass, after their variables were set above.
    ViewDataBinding.executeBindingsOn(this.errorView);
    ViewDataBinding.executeBindingsOn(this.listView);
    ViewDataBinding.executeBindingsOn(this.invoicesDetail);
  }
}
