/*
 * Binds a pull-to-refresh list screen to a ScanOrdersViewModel. The items and their layout
 * selector go to the RecyclerView, the load state goes to a LoadingStatusLayout, and an empty flag
 * switches between the list and an empty text. setViewModel stores the model and marks it dirty.
 * executeBindings reads the model's three LiveData values, registers observers on them and updates
 * only the views whose dirty bits are set, while onFieldChange turns later LiveData changes into
 * bits. A reload request from the status layout calls onReady() on the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.CallbackListenerImpl;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings;
import ch.pelsanix.mobile.myhelsana.binding.RecyclerViewType;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class ListLoadingBinding extends ScanListBinding implements CallbackListenerImpl.ChangeCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all four views come from tagged slots: 0 the swipe-refresh root, 1 the
     * status layout, 2 the empty text and 3 the RecyclerView.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FontTextView emptyText;
    // listeners
    private final kotlin.jvm.functions.Function0<kotlin.Unit> callback;

    public ListLoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: slot 0 observes the display items, 1 the load state and 2 the empty
        // flag.
        super(bindingComponent, root, 3
            , (LoadingStatusLayout) bindings[1]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[0]
        );
        this.loadingStatus.setTag(null);
        this.emptyText = (FontTextView) bindings[2];
        this.emptyText.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // listeners
        callback = new CallbackListenerImpl(this, 1);
        invalidateAll();
    }
    /**
     * Bits: 0x1 items LiveData, 0x2 load-state LiveData, 0x4 empty-flag LiveData, 0x8 model
     * replaced, 0x10 full rebind. Every access holds the lock on this.
     */
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is enough for a full pass because each mask in executeBindings contains it.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onListChanged((androidx.lifecycle.LiveData<java.util.List<java.lang.Object>>) object, fieldId);
        case 1 :
            return onDetailChanged((androidx.lifecycle.LiveData<app.loadingstate.LoadingState>) object, fieldId);
        case 2 :
            return onLoadingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onListChanged(androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> List, int fieldId) {
        switch (fieldId) {
            // Only field id 0, the whole-value change of the LiveData, marks the list dirty; other
            // ids return false and request nothing.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDetailChanged(androidx.lifecycle.LiveData<app.loadingstate.LoadingState> Detail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> Loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 27 is the id this binding uses for its view model, matching the notifyPropertyChanged
        // call in setViewModel.
        if (27 == variableId) {
            setViewModel((ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanOrdersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanOrdersViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in masks 0x19, 0x1a and 0x1c, so a new model makes every group re-read its
            // LiveData and re-register observers.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a change that arrives during the pass set
            // new bits and trigger another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        recycler.ViewTypeProvider viewModelItemLayoutSelector = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> viewModelDisplayItems = null;
        boolean emptyStateOR = false;
        app.loadingstate.LoadingState detailLoadState = null;
        ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanOrdersViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<app.loadingstate.LoadingState> viewModelLoadState = null;
        java.lang.Boolean emptyStateValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmptyState = null;
        boolean emptyState = false;
        java.util.List<java.lang.Object> detailDisplayItems = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // The selector is read only here, together with the items, so it is refreshed whenever
            // the items LiveData or the model changes.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.itemLayoutSelector
                        viewModelItemLayoutSelector = viewModel.getItemLayoutSelector();
                        // read viewModel.displayItems
                        viewModelDisplayItems = viewModel.getDisplayItems();
                    }
                    // Re-registering on each pass keeps slot 0 observing the current model's
                    // items, so item changes come back as field 0.
                    updateLiveDataRegistration(0, viewModelDisplayItems);


                    if (viewModelDisplayItems != null) {
                        // read viewModel.displayItems.value
                        detailDisplayItems = viewModelDisplayItems.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loadState
                        viewModelLoadState = viewModel.getLoadState();
                    }
                    updateLiveDataRegistration(1, viewModelLoadState);


                    if (viewModelLoadState != null) {
                        // read viewModel.loadState.value
                        detailLoadState = viewModelLoadState.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.emptyState
                        viewModelEmptyState = viewModel.getEmptyState();
                    }
                    updateLiveDataRegistration(2, viewModelEmptyState);


                    if (viewModelEmptyState != null) {
                        // read viewModel.emptyState.value
                        emptyStateValue = viewModelEmptyState.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.emptyState.value)
                    emptyState = androidx.databinding.ViewDataBinding.safeUnbox(emptyStateValue);


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.emptyState.value)
                    emptyStateOR = !emptyState;
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null load state reaches setViewState when the model or its value is absent.
            BindingAdaptersKt.setViewState(this.loadingStatus, detailLoadState);
        }
        // Listener wiring and the spacing decoration depend on no data, so they run only on a full
        // rebind and not on every data change.
        if ((dirtyFlags & 0x10L) != 0) {

            BindingAdaptersKt.bindReloadListener(this.loadingStatus, callback);
            // Links the status layout to the swipe-refresh root.
            BindingAdaptersKt.setSwipeRefreshLayout(this.loadingStatus, this.swipeRefresh);
            ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings.addSpacingDecoration(this.recyclerView, 1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            BindingAdaptersKt.setVisibleOrGone(this.emptyText, emptyState);
            BindingAdaptersKt.setVisibleOrGone(this.recyclerView, emptyStateOR);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The items may be null here when the model or its value is missing; the list is laid
            // out vertically.
            RecyclerViewBindings.bindModels(this.recyclerView, detailDisplayItems, viewModelItemLayoutSelector, RecyclerViewType.VERTICAL);
        }
    }

    // callback impls
    @Override
    public final kotlin.Unit invokeCallback(int sourceId) {
        // viewModel
        ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanOrdersViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read when the reload fires, so a reload before setViewModel, or with a null
        // model, does nothing. sourceId is not checked because only one callback is created, and
        // the method returns null for its Unit result.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onReady();
        }
        return null;
    }
}
