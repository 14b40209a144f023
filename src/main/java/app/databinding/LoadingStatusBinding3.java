/*
 * Binds a contact screen that uses swipe-to-refresh. A loading-status layout follows the view
 * model's state LiveData, and a RecyclerView shows the view model's menu-items LiveData through
 * bindModels, together with the status view model and a vertical list type. Setters and the two
 * observed LiveData slots each OR a bit into mDirtyFlags. executeBindings takes the flags,
 * re-registers and reads only the LiveData whose bits are set, and then updates the matching
 * views. A reload request from the loading-status layout calls the view model's loadKundensupport.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.CallbackListenerImpl;
import app.loadingstate.LoadingState;
import recycler.ViewTypeProvider;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings;
import ch.pelsanix.mobile.myhelsana.binding.RecyclerViewType;
import ch.pelsanix.mobile.myhelsana.main.contact.viewmodel.ContactViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LoadingStatusBinding3 extends ContactListBinding2 implements CallbackListenerImpl.ChangeCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    private final Function0 mClickCallback;
    /**
     * Bits: 1 is the state LiveData, 2 the items LiveData, 4 the status view model, 8 the view
     * model and 16 a full invalidate.
     */
    private long mDirtyFlags = -1;

    public LoadingStatusBinding3(DataBindingComponent bindingComponent, View root) {
        // The three bound views map to objects[0..2]. The 2 passed on in the private constructor
        // is the number of observed slots: 0 for state and 1 for items.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LoadingStatusBinding3(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 2, (LoadingStatusLayout) objects[1], (RecyclerView) objects[2], (SwipeRefreshLayout) objects[0]);
        this.loadingStatus.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // This is the reload callback; invokeCallback ignores its id because it is the only
        // callback.
        this.mClickCallback = new CallbackListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        switch (index) {
            case 0:
                // These slot indices must match the indices used with updateLiveDataRegistration
                // in executeBindings.
                return onStatusChanged((MutableLiveData<LoadingState>) localFieldObject, fieldId);
            case 1:
                return onItemsChanged((MutableLiveData<List<Object>>) localFieldObject, fieldId);
            default:
                return false;
        }
    }

    private boolean onItemsChanged(MutableLiveData<List<Object>> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onStatusChanged(MutableLiveData<LoadingState> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (13 == variableId) {
            setStatusViewModel((ViewTypeProvider) variable);
        } else if (27 == variableId) {
            setViewModel((ContactViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setStatusViewModel(ViewTypeProvider statusViewModel) {
        this.statusViewModel = statusViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setViewModel( ContactViewModel viewModel) {
        // Both LiveData come from this object, so its bit 8 is part of both mask 25 and mask 30.
        this.contactViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        List<Object> list = null;
        LoadingState dataValue = null;
        ViewTypeProvider statusViewModel;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        statusViewModel = this.statusViewModel;
        ContactViewModel contactViewModel = this.contactViewModel;
        // Mask 31 covers every bit. Example: a new status view model sets only bit 4; 4 & 25 = 0
        // keeps the state unread, while 4 & 30 = 4 re-reads the items and rebinds the list.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 25) != 0) {
                LiveData<LoadingState> data = (contactViewModel != null) ? contactViewModel.getStateLiveData() : null;
                // Without a view model, null is registered in slot 0, so any previously observed
                // state LiveData is replaced.
                updateLiveDataRegistration(0, data);
                if (data != null) {
                    dataValue = data.getValue();
                }
            }
            if ((dirtyFlags & 30) != 0) {
                LiveData<List<Object>> items = (contactViewModel != null) ? contactViewModel.getMenuItems() : null;
                updateLiveDataRegistration(1, items);
                if (items != null) {
                    // list stays null when there is no view model or no items LiveData, and
                    // bindModels receives that null.
                    list = (List<Object>) items.getValue();
                }
            }
        }
        if ((dirtyFlags & 25) != 0) {
            BindingAdaptersKt.setViewState(this.loadingStatus, dataValue);
        }
        if ((dirtyFlags & 16) != 0) {
            // Runs once per full invalidate. It links the loading-status layout to the
            // swipe-refresh layout and attaches the fixed reload callback.
            BindingAdaptersKt.bindReloadListener(this.loadingStatus, this.mClickCallback);
            BindingAdaptersKt.setSwipeRefreshLayout(this.loadingStatus, this.swipeRefresh);
        }
        if ((dirtyFlags & 30) != 0) {
            // Rebinds when the items, the status view model or the view model change, because
            // bindModels takes both the list and the view-type provider.
            RecyclerViewBindings.bindModels(this.recyclerView, list, statusViewModel, RecyclerViewType.VERTICAL);
        }
    }

    @Override
    public final Unit invokeCallback(int callbackId) {
        // The null check and the call use the same local reference, even if setViewModel runs in
        // between.
        ContactViewModel contactViewModel = this.contactViewModel;
        boolean viewModelNotNull = contactViewModel != null;
        if (viewModelNotNull) {
            contactViewModel.loadKundensupport();
        }
        return null;
    }

    static {
        sIncludes = null;
    }
}
