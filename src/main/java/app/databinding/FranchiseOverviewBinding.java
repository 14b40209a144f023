/*
 * Binds a layout with a year tab row, a loading status view, a reload menu button and two included
 * detail items to a CostShareViewModel. LiveData changes and setter calls each set a bit in
 * dirtyFlags. executeBindings later takes and clears those bits, updates only the views whose
 * inputs changed, and then lets the two child bindings run their own passes. The constructor must
 * map the views and create the listener before calling invalidateAll, so that the first pass sets
 * everything. A click on the menu button goes through onClick to the view model's reload request.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import callback.ClickListener;

import ch.pelsanix.myPelsanix.R;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;

public class FranchiseOverviewBinding extends OverviewTabsBinding implements ClickListener.ClickHandler {

    /**
     * Records that the LinearLayout in slot 4 hosts two included item layouts, whose bindings land
     * in slots 5 and 6.
     */
    private static final ViewDataBinding.IncludedLayouts includeLayouts;
    /**
     * Maps the scrollView id to slot 7, so that view is found by its id rather than by a binding
     * tag.
     */
    private static final SparseIntArray viewsWithIds;

    /**
     * Bit set of pending updates: 0x1 loading state, 0x2 selected year, 0x4 year items, 0x8 new
     * view model, 0x10 full invalidation. Every read and write happens under synchronized(this).
     * The constructor's invalidateAll replaces the -1 start value with 0x10.
     */
    private long dirtyFlags = -1L;

    private final android.widget.LinearLayout detailContainer;
    private final app.databinding.OverviewItemBinding2 franchiseItem;
    private final app.databinding.OverviewItemBinding2 selbstbehaltItem;

    /**
     * Single ClickListener with source id 1; it is attached to the menu button only during a pass
     * that carries bit 0x10.
     */
    private final android.view.View.OnClickListener clickListener;


    static {
        // Eight slots: 0 swipe refresh root, 1 loading status, 2 menu button, 3 tab layout, 4
        // detail container, 5 and 6 the includes, 7 the scroll view.
        includeLayouts = new ViewDataBinding.IncludedLayouts(8);
        includeLayouts.setIncludes(4,
                new String[]{"view_kobe_detail_item", "view_kobe_detail_item"},
                new int[]{5, 6},
                new int[]{R.layout.view_kobe_detail_item, R.layout.view_kobe_detail_item});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.scrollView, 7);
    }

    public FranchiseOverviewBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view) {
        // mapBindings walks the inflated tree once and returns the views and included bindings
        // indexed by slot; the private constructor then casts them.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 8, includeLayouts, viewsWithIds));
    }

    private FranchiseOverviewBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The 3 is the number of observable slots, which matches localFieldId 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
                , (com.google.android.material.tabs.TabLayout) bindings[3]
                , (LoadingStatusLayout) bindings[1]
                , (androidx.core.widget.NestedScrollView) bindings[7]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
        );
        // Tags that only served to locate views during mapping are cleared once the references are
        // held.
        this.menuButton.setTag(null);
        this.tabLayout.setTag(null);
        this.loadingStatus.setTag(null);
        this.detailContainer = (android.widget.LinearLayout) bindings[4];
        this.detailContainer.setTag(null);
        this.franchiseItem = (app.databinding.OverviewItemBinding2) bindings[5];
        // Registering the include as contained lets a rebind requested by the child run through
        // this binding.
        setContainedBinding(this.franchiseItem);
        this.selbstbehaltItem = (app.databinding.OverviewItemBinding2) bindings[6];
        setContainedBinding(this.selbstbehaltItem);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Must come after the listener is created, because the first pass under 0x10 attaches
        // clickListener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 on its own already matches every mask tested
            // in executeBindings.
            dirtyFlags = 0x10L;
        }
        // The children are invalidated too, so their views are redrawn in the same pass.
        franchiseItem.invalidateAll();
        selbstbehaltItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included item also counts, because executeBindings runs the
        // children through executeBindingsOn.
        if (franchiseItem.hasPendingBindings()) {
            return true;
        }
        if (selbstbehaltItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the state, 1 the
        // selected year and 2 the year items. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeOverviewState((androidx.lifecycle.MutableLiveData<app.loadingstate.LoadingState>) object, fieldId);
            case 1:
                return onChangeSelbstbehaltFlag((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2:
                return onChangeOverviewItems((androidx.lifecycle.LiveData<java.util.List<ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.YearItem>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeOverviewState(androidx.lifecycle.MutableLiveData<app.loadingstate.LoadingState> state, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelbstbehaltFlag(androidx.lifecycle.LiveData<java.lang.Integer> liveData, int fieldId) {
        // Slot 1 holds yearSelector.selectedYear. Its bit 0x2 falls only inside mask 0x1e, so only
        // the tabs are redone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOverviewItems(androidx.lifecycle.LiveData<java.util.List<ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.YearItem>> LiveData, int fieldId) {
        // Bit 0x4 also falls only inside 0x1e, so a new year list re-runs the tab adapter with the
        // current selection.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner to both includes lets their LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        franchiseItem.setLifecycleOwner(lifecycleOwner);
        selbstbehaltItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 27 is accepted; returning false tells the caller this layout has no
        // such variable.
        if (27 != variableId) {
            variableSet = false;
        } else {
            setOverviewViewModel((ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.CostShareViewModel) variable);
        }
        return variableSet;
    }

    public void setOverviewViewModel(ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.CostShareViewModel OverviewViewModel) {
        // Bit 0x8 is in masks 0x1e, 0x18 and 0x19, so a new view model causes tabs, holders and
        // state to be read again.
        this.viewModel = OverviewViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags in one locked step means a change that arrives during
            // the pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSelectedYear = null;
        ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.CostShareViewModel viewModel = this.viewModel;
        java.lang.Integer viewModelYearSelectorSelectedYearGetValue = null;
        ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.YearListViewModel viewModelYearSelector = null;
        ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.DebouncedItemHolder viewModelAmountHolder = null;
        ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.DebouncedItemHolder viewModelLabelHolder = null;
        androidx.lifecycle.LiveData<app.loadingstate.LoadingState> viewModelState = null;
        java.util.List<ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.YearItem> viewModelYearSelectorYearItemsGetValue = null;
        app.loadingstate.LoadingState viewModelStateGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.YearItem>> viewModelYearSelectorYearItems = null;



        // 0x1f covers all five bits; view model values are read only inside this block.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: with flags 0x2 (only the selected year changed), this block and the tab
            // update match. The 0x18 and 0x19 blocks are skipped, so the loading view and the
            // items keep their values.
            if ((dirtyFlags & 0x1eL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.yearSelector
                        viewModelYearSelector = viewModel.getYearSelector();
                    }


                    if (viewModelYearSelector != null) {
                        // read viewModel.yearSelector.selectedYear
                        viewModelSelectedYear = viewModelYearSelector.getSelectedYear();
                        // read viewModel.yearSelector.yearItems
                        viewModelYearSelectorYearItems = viewModelYearSelector.getYearItems();
                    }
                    // Re-registering on every pass moves the observer to the current LiveData. A
                    // null, as when viewModel or yearSelector is null, drops the observer for that
                    // slot.
                    updateLiveDataRegistration(1, viewModelSelectedYear);
                    updateLiveDataRegistration(2, viewModelYearSelectorYearItems);


                    // With no LiveData the values stay null, and the tab adapter receives nulls.
                    if (viewModelSelectedYear != null) {
                        // read viewModel.yearSelector.selectedYear.getValue()
                        viewModelYearSelectorSelectedYearGetValue = viewModelSelectedYear.getValue();
                    }


                    if (viewModelYearSelectorYearItems != null) {
                        // read viewModel.yearSelector.yearItems.getValue()
                        viewModelYearSelectorYearItemsGetValue = viewModelYearSelectorYearItems.getValue();
                    }
            }
            if ((dirtyFlags & 0x18L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.labelHolder
                        viewModelLabelHolder = viewModel.getLabelHolder();
                        // read viewModel.amountHolder
                        viewModelAmountHolder = viewModel.getAmountHolder();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                    // Slot 0 follows viewModel.state the same way, and a null view model leaves
                    // the loading view with a null state.
                    updateLiveDataRegistration(0, viewModelState);


                    if (viewModelState != null) {
                        // read viewModel.state.getValue()
                        viewModelStateGetValue = viewModelState.getValue();
                    }
            }
        }
        // The listener and title strings never change, so they are set only on full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.menuButton.setOnClickListener(clickListener);
            this.franchiseItem.setTitle(getRoot().getResources().getString(R.string.personal_franchise_title));
            this.selbstbehaltItem.setTitle(getRoot().getResources().getString(R.string.personal_selbstbehalt_title));
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            BindingAdaptersKt.setTabsWithSelection(this.tabLayout, viewModelYearSelectorYearItemsGetValue, viewModelYearSelectorSelectedYearGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            BindingAdaptersKt.setViewState(this.loadingStatus, viewModelStateGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // franchiseItem receives amountHolder and selbstbehaltItem receives labelHolder; both
            // get null when viewModel is null.
            this.franchiseItem.setViewModel(viewModelAmountHolder);
            this.selbstbehaltItem.setViewModel(viewModelLabelHolder);
        }
        // The children bind after they receive new holders and titles, so they show these in this
        // same pass.
        executeBindingsOn(franchiseItem);
        executeBindingsOn(selbstbehaltItem);
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.CostShareViewModel viewModel = this.viewModel;
        // viewModel.requestReload()
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is ignored because clickListener is the only listener; without a view model the
        // click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.requestReload();
        }
    }
}
