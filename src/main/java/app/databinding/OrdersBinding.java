/*
 * Binds an orders list screen to two variables, an OrdersViewModel and a recycler
 * ViewTypeProvider, and to three LiveData slots of that view model: the combined orders, the load
 * state and the no-orders flag. Observers and setters set bits in dirtyFlags: 0x1, 0x2 and 0x4 for
 * the slots, 0x8 for the provider, 0x10 for the view model and 0x20 for full invalidation.
 * executeBindings reads and writes only the parts whose masks match. The list goes with the
 * provider to RecyclerViewBindings, and the no-orders flag switches between the title text and the
 * list. A reload request from the loading status view comes back through refreshCallback and calls
 * reload on the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.CallbackListenerImpl;

public class OrdersBinding extends OrdersListBinding2 implements CallbackListenerImpl.ChangeCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdsByKey = null;

    /**
     * Kotlin function object handed to the loading status view; CallbackListenerImpl forwards its
     * calls to invokeCallback with id 1.
     */
    private final kotlin.jvm.functions.Function0<kotlin.Unit> refreshCallback;
    private final ch.pelsanix.mobile.myhelsana.widget.FontTextView titleText;
    private long dirtyFlags = -1;

    public OrdersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the view array, one slot for each tagged view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdsByKey));
    }

    private OrdersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields, one for each LiveData slot handled in onFieldChange.
        super(bindingComponent, root, 3, (ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[3], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]);
        this.loadingStatus.setTag(null);
        this.titleText = (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[2];
        this.titleText.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        this.setRootTag(root);
        this.refreshCallback = new CallbackListenerImpl(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask of executeBindings, including the one-time setup block.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot indices must match the first argument of updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onItemsChanged((androidx.lifecycle.LiveData<java.util.List<java.lang.Object>>) object, fieldId);
            case 1:
                return onPersonChanged((androidx.lifecycle.LiveData<app.loadingstate.LoadingState>) object, fieldId);
            case 2:
                return onErrorChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onItemsChanged(androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> viewModelCombinedOrders, int fieldId) {
        // Field id 0 marks a whole-value change; bit 0x1 limits the rebind to the list models.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onPersonChanged(androidx.lifecycle.LiveData<app.loadingstate.LoadingState> viewModelLoadState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onErrorChanged(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasNoOrders, int fieldId) {
        // Bit 0x4 rebinds only the visibility of titleText and the list.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Two ids are accepted: 13 for the item view type provider and 27 for the view model, each
        // routed to its own setViewModel overload.
        if (13 == variableId) {
            setViewModel((recycler.ViewTypeProvider) variable);
        } else if (27 == variableId) {
            setViewModel((ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrdersViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable recycler.ViewTypeProvider itemViewTypeProvider) {
        // The provider is kept in the viewModel field, while the OrdersViewModel goes to
        // viewModelOrders.
        this.viewModel = itemViewTypeProvider;
        synchronized (this) {
            // 0x8 appears only in mask 0x39, so a new provider rebinds the list models without
            // reading the load state or the no-orders flag again.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrdersViewModel ViewModel) {
        this.viewModelOrders = ViewModel;
        synchronized (this) {
            // 0x10 lies in masks 0x39, 0x32 and 0x34, so all three LiveData slots are read again
            // and re-registered from the new view model.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock; bits set while the views update cause
        // another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        recycler.ViewTypeProvider ViewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> viewModelOrdersCombinedOrders = null;
        java.util.List<java.lang.Object> viewModelOrdersCombinedOrdersGetValue = null;
        androidx.lifecycle.LiveData<app.loadingstate.LoadingState> viewModelOrdersLoadState = null;
        app.loadingstate.LoadingState viewModelOrdersLoadStateGetValue = null;
        ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrdersViewModel viewModelOrders = this.viewModelOrders;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOrdersHasNoOrders = null;
        java.lang.Boolean viewModelOrdersHasNoOrdersGetValue = null;
        boolean viewModelOrdersHasNoOrdersUnboxed = false;

        boolean viewModelOrdersHasNoOrdersViewModelOrdersHasNoOrdersGetValueViewModelOrdersLoadStateGetValue = false;


        java.util.List<java.lang.Object> viewModelOrdersCombinedOrdersGetValueViewModelOrdersCombinedOrders = null;

        if ((dirtyFlags & 0x7fL) != 0) {

                // For example, after only the provider is set, dirtyFlags is 0x8. 0x8 & 0x39 is
                // 0x8, so this block and bindModels run, while 0x32 and 0x34 give 0 and the
                // loading status and visibilities are left alone.
                if (((dirtyFlags & 0x39L) != 0)) {
                    if (viewModelOrders != null) {
                        // read viewModelOrders.combinedOrders
                        viewModelOrdersCombinedOrders = viewModelOrders.getCombinedOrders();
                    }
                    // Registering null when there is no view model stops observation of slot 0.
                    updateLiveDataRegistration(0, viewModelOrdersCombinedOrders);

                    if (viewModelOrdersCombinedOrders != null) {
                        // read viewModelOrders.combinedOrders.getValue()
                        viewModelOrdersCombinedOrdersGetValue = viewModelOrdersCombinedOrders.getValue();
                    }
                    viewModelOrdersCombinedOrdersGetValueViewModelOrdersCombinedOrders = viewModelOrdersCombinedOrdersGetValue;
                }
                if (((dirtyFlags & 0x32L) != 0)) {
                    if (viewModelOrders != null) {
                        // read viewModelOrders.loadState
                        viewModelOrdersLoadState = viewModelOrders.getLoadState();
                    }
                    updateLiveDataRegistration(1, viewModelOrdersLoadState);

                    if (viewModelOrdersLoadState != null) {
                        // read viewModelOrders.loadState.getValue()
                        viewModelOrdersLoadStateGetValue = viewModelOrdersLoadState.getValue();
                    }
                }
                if (((dirtyFlags & 0x34L) != 0)) {
                    if (viewModelOrders != null) {
                        // read viewModelOrders.hasNoOrders
                        viewModelOrdersHasNoOrders = viewModelOrders.getHasNoOrders();
                    }
                    updateLiveDataRegistration(2, viewModelOrdersHasNoOrders);

                    if (viewModelOrdersHasNoOrders != null) {
                        // read viewModelOrders.hasNoOrders.getValue()
                        viewModelOrdersHasNoOrdersGetValue = viewModelOrdersHasNoOrders.getValue();
                    }

                    // A null flag unboxes to false, which hides titleText and shows the list; the
                    // list visibility is always the negation of the title's.
                    viewModelOrdersHasNoOrdersUnboxed = ViewDataBinding.safeUnbox(viewModelOrdersHasNoOrdersGetValue);
                    // read !viewModelOrders.hasNoOrders.getValue()
                    viewModelOrdersHasNoOrdersViewModelOrdersHasNoOrdersGetValueViewModelOrdersLoadStateGetValue = !viewModelOrdersHasNoOrdersUnboxed;
                }
        }

        if ((dirtyFlags & 0x32L) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setViewState(this.loadingStatus, viewModelOrdersLoadStateGetValue);
        }
        // Runs only on full invalidation, so the reload listener, the link to the swipe refresh
        // layout and the spacing decoration are set up once.
        if ((dirtyFlags & 0x20L) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.bindReloadListener(this.loadingStatus, this.refreshCallback);
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setSwipeRefreshLayout(this.loadingStatus, this.swipeRefresh);
            ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings.addSpacingDecoration(this.recyclerView, 1);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.titleText, viewModelOrdersHasNoOrdersUnboxed);
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.recyclerView, viewModelOrdersHasNoOrdersViewModelOrdersHasNoOrdersGetValueViewModelOrdersLoadStateGetValue);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // The list value and the provider go in together, which is why a change to either of
            // them reaches this call.
            ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings.bindModels(this.recyclerView, viewModelOrdersCombinedOrdersGetValueViewModelOrdersCombinedOrders, ViewModel, ch.pelsanix.mobile.myhelsana.binding.RecyclerViewType.VERTICAL);
        }
    }
    // Listener Stub Implementations

    @Override
    public final kotlin.Unit invokeCallback(int callbackArg_0) {
        // localize variables for thread safety
        ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrdersViewModel viewModelOrders = this.viewModelOrders;
        // viewModelOrders != null
        boolean viewModelOrdersJavaLangObjectNull = false;

        // Without a view model the callback does nothing; otherwise it triggers reload.
        viewModelOrdersJavaLangObjectNull = (viewModelOrders) != (null);
        if (viewModelOrdersJavaLangObjectNull) {

            // read viewModelOrders.reload()
            viewModelOrders.reload();
        }
        return null;
    }
}
