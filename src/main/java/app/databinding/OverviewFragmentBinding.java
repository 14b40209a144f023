/*
 * Drives the overview tab from one view model. Setting the model marks bit 0x2 and asks for a
 * rebind. Each pass then hands sub-models to four included section bindings, wires pull-to-refresh
 * and banner dismissal, and follows three LiveData values: loading, menu items and alert state.
 * Those LiveData report through onFieldChange, which turns local slots 0, 1 and 2 into bits 0x1,
 * 0x10 and 0x20, so only their own branch runs again. The included bindings share this binding's
 * invalidation, pending check and lifecycle owner, and their own passes run at the end of every
 * pass here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.OverviewViewModel2;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings;
import ch.pelsanix.mobile.myhelsana.binding.RecyclerViewType;
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.MenuViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.DravoVexViewModel;

/**
 * Binding of the overview tab (fragment_overview): hands the overview's announcement, partner and invoice models to
 * the included sections, shows its loading state on the swipe refresh and reloads them when it is pulled. Dirty bits: 0x1 loading, 0x2 view model,
 * 0x4 shared view model, 0x8 full rebind.
 */
public class OverviewFragmentBinding extends OverviewBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // Eleven binding slots. The layout at index 3 holds three included sections in slots 7, 8
        // and 9, and the layout at index 6 holds the invoice teaser in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(3,
                new String[]{"view_teaser_section", "view_partner_kobe_section", "view_contact_teaser"},
                new int[]{7, 8, 9},
                new int[]{ch.pelsanix.myPelsanix.R.layout.view_teaser_section,
                        ch.pelsanix.myPelsanix.R.layout.view_partner_kobe_section,
                        ch.pelsanix.myPelsanix.R.layout.view_contact_teaser});
        sIncludes.setIncludes(6,
                new String[]{"view_invoices_teaser"},
                new int[]{10},
                new int[]{ch.pelsanix.myPelsanix.R.layout.view_invoices_teaser});
    }

    private long dirtyFlags = -1L;

    public OverviewFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private OverviewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7 to 10 are the included bindings from the table above, and slot 0 holds the swipe
        // refresh. The three local fields back the loading, menu item and alert LiveData.
        super(bindingComponent, root, 3
                , (RecyclerView) bindings[4]
                , (OverviewActionsBinding) bindings[9]
                , (View) bindings[5]
                , (OverviewBinding2) bindings[10]
                , (AlertBar) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (OverviewListBinding) bindings[8]
                , (NestedScrollView) bindings[1]
                , (ConstraintLayout) bindings[6]
                , (SwipeRefreshLayout) bindings[0]
                , (OverviewListBinding2) bindings[7]);
        this.recyclerView.setTag(null);
        this.divider.setTag(null);
        this.alertBar.setTag(null);
        this.contentLayout.setTag(null);
        this.scrollView.setTag(null);
        this.footerLayout.setTag(null);
        this.swipeRefresh.setTag(null);
        // Registering the included bindings as contained ones means a rebind they request runs
        // through this binding's pass.
        setContainedBinding(this.actionsView);
        setContainedBinding(this.footerItem);
        setContainedBinding(this.emptyItem);
        setContainedBinding(this.overviewList);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x8 alone selects every branch of executeBindings, since each mask there (0xb, 0xa,
        // 0x1a, 0x2a) includes it.
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        // The included bindings are invalidated too, because this pass only calls
        // executeBindingsOn for them, and that redoes them only if their own bits are set.
        actionsView.invalidateAll();
        footerItem.invalidateAll();
        emptyItem.invalidateAll();
        overviewList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or any included binding has work; the included ones are checked
        // after the lock is released.
        return actionsView.hasPendingBindings() || footerItem.hasPendingBindings()
                || emptyItem.hasPendingBindings() || overviewList.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 27 is the view model's variable id; any other id returns false.
        if (27 == variableId) {
            setViewModel((OverviewViewModel2) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(OverviewViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 is part of every mask that reads the view model, so all of those branches run
            // again.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setSharedViewModel(DravoVexViewModel sharedViewModel) {
        this.sharedViewModel = sharedViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same owner, so its LiveData observers follow the same
        // lifecycle as this one's.
        super.setLifecycleOwner(lifecycleOwner);
        actionsView.setLifecycleOwner(lifecycleOwner);
        footerItem.setLifecycleOwner(lifecycleOwner);
        emptyItem.setLifecycleOwner(lifecycleOwner);
        overviewList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: a change in the menu items LiveData (slot 1) gives 0x10, which matches only the
        // 0x1a mask, so just the list is rebound.
        if (localFieldId <= 2 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= localFieldId == 0 ? 0x1L : localFieldId == 1 ? 0x10L : 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copied and cleared under the lock, so bits set during the pass wait for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OverviewViewModel2 viewModel = this.viewModel;
        boolean loading = false;
        // 0xb means loading changed, a new view model or a full rebind. A null model or value
        // leaves refreshing off, since safeUnbox turns null into false.
        if ((dirtyFlags & 0xbL) != 0) {
            LiveData<Boolean> isLoading = viewModel != null ? viewModel.getIsLoading() : null;
            updateLiveDataRegistration(0, isLoading);
            loading = ViewDataBinding.safeUnbox(isLoading != null ? isLoading.getValue() : null);
            this.swipeRefresh.setRefreshing(loading);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Each section gets its sub-model, or null when there is no view model.
            this.overviewList.setViewModel(viewModel != null ? viewModel.getInformationModel() : null);
            this.emptyItem.setViewModel(viewModel != null ? viewModel.getPartnerModel() : null);
            this.footerItem.setViewModel(viewModel != null ? viewModel.getFakturaModel() : null);
            this.actionsView.setViewModel(viewModel);
            // With no view model the refresh and dismiss listeners are not set again, so any set
            // earlier stay attached.
            if (viewModel != null) {
                this.swipeRefresh.setOnRefreshListener(viewModel::onReady);
                // The lambda captures the view model of this pass and returns Unit because the
                // adapter takes a Kotlin function.
                BindingAdaptersKt.setOnDismissListener(this.alertBar, () -> {
                    viewModel.getInformationModel().dismissBanner();
                    return kotlin.Unit.INSTANCE;
                });
            }
        }
        // The basic account's menu and the banner.
        if ((dirtyFlags & 0x1aL) != 0) {
            // A change in this LiveData arrives as 0x10, which reruns only this branch.
            LiveData<java.util.List<MenuViewModel.MenuItem2>> items = viewModel != null ? viewModel.getModelHelper().getItems() : null;
            updateLiveDataRegistration(1, items);
            // Rows use item_menu_model in a vertical list; a null list is passed on as it is.
            RecyclerViewBindings.bindModelsWithLayoutRes(this.recyclerView, items != null ? items.getValue() : null,
                    ch.pelsanix.myPelsanix.R.layout.item_menu_model, RecyclerViewType.VERTICAL);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // 0x2a means alert state changed, a new view model or a full rebind.
            LiveData<AlertBar.AlertState> alert = viewModel != null ? viewModel.getInformationModel().getAlertBar() : null;
            updateLiveDataRegistration(2, alert);
            BindingAdaptersKt.setAlertState(this.alertBar, alert != null ? alert.getValue() : null);
        }
        // The included bindings run after this one, so the view models set above are in place when
        // they bind.
        executeBindingsOn(overviewList);
        executeBindingsOn(emptyItem);
        executeBindingsOn(actionsView);
        executeBindingsOn(footerItem);
    }
}
