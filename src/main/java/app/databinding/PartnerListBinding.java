/*
 * Binds a partner overview list to a PartnerOverviewViewModel. A loading-status box shows the
 * partner loading state, a horizontal RecyclerView shows the partner items, and the status box's
 * reload action calls back into the view model. Two LiveData slots, 0 for the loading state and 1
 * for the item list, set dirty bits 1 and 2 on change; setting the view model sets bit 4, and a
 * full invalidation sets 8. executeBindings reads the flagged LiveData and pushes their values to
 * the views, binding the reload listener only on a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import callback.CallbackListenerImpl;
import app.loadingstate.LoadingState;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings;
import ch.pelsanix.mobile.myhelsana.binding.RecyclerViewType;
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.PartnerKobeModel;
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.PartnerOverviewViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusBoxLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

public class PartnerListBinding extends OverviewListBinding implements CallbackListenerImpl.ChangeCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This field is filled in the static block at the end, which maps the placeHolder view id to
     * binding index 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    /**
     * The reload callback is created once, in the constructor, with id 1. This binding is passed
     * in as its ChangeCallback, so reload requests are answered by invokeCallback.
     */
    @Nullable
    private final Function0<Unit> mCallback;

    public PartnerListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PartnerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed slots. Index 0 is the status box, 1 the RecyclerView and 2 the
        // placeholder view found by id.
        super(bindingComponent, root, 2, (LoadingStatusBoxLayout) bindings[0], (RecyclerView) bindings[1], (View) bindings[2]);
        this.mDirtyFlags = -1L;
        this.loadingStatusBox.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // The callback is created before invalidateAll, so the first binding pass, which carries
        // bit 8, has a listener to bind.
        this.mCallback = new CallbackListenerImpl(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int mUpdateFlags, @Nullable Object realObject, int delta) {
        // Here mUpdateFlags is the local slot number and delta is the field id.
        switch (mUpdateFlags) {
            case 0:
                return this.onChangeLoadingStatus((MutableLiveData<LoadingState>) realObject, delta);
            case 1:
                return this.onChangePartners((MutableLiveData<List<PartnerKobeModel>>) realObject, delta);
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the only bit that rebinds the reload listener, and it is also part of masks
            // 13 and 14.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int mUpdateFlags, @Nullable Object realObject) {
        boolean updated = true;
        if (27 == mUpdateFlags) {
            this.setViewModel((PartnerOverviewViewModel) realObject);
        } else {
            updated = false;
        }

        return updated;
    }

    private boolean onChangePartners(MutableLiveData<List<PartnerKobeModel>> partners, int delta) {
        // A non-zero field id is ignored; only a whole-value change (id 0) sets bit 2.
        if (delta != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
        }
    }

    private boolean onChangeLoadingStatus(MutableLiveData<LoadingState> ViewModel, int delta) {
        if (delta != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
        }
    }

    @Override
    public void setViewModel(@Nullable PartnerOverviewViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final Unit invokeCallback(int callbackId) {
        PartnerOverviewViewModel ViewModel = this.viewModel;
        // Without a view model the reload does nothing; the method returns null in either case.
        boolean ViewBindingsWrapOverviewButton = ViewModel != null ? true : false;
        if (ViewBindingsWrapOverviewButton) {
            ViewModel.reloadPartnersAndKobe();
        }

        return null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so changes made during this pass trigger a
        // new one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        final PartnerOverviewViewModel ViewModel = this.viewModel;
        List<PartnerKobeModel> partners = null;
        LoadingState loadingState = null;

        if ((dirtyFlags & 15L) != 0L) {
            // Mask 13 is 8|4|1: an invalidation, a new view model or a loading-state change. For
            // example, flags 2 skip this block and only reload the list.
            if ((dirtyFlags & 13L) != 0L) {
                LiveData partnersState;
                if (ViewModel != null) {
                    partnersState = ViewModel.getPartnersState();
                } else {
                    partnersState = null;
                }
                updateLiveDataRegistration(0, partnersState);
                if (partnersState != null) {
                    loadingState = (LoadingState) partnersState.getValue();
                } else {
                    loadingState = null;
                }
            } else {
                loadingState = null;
            }

            if ((dirtyFlags & 14L) != 0L) {
                LiveData partnerItems;
                if (ViewModel != null) {
                    partnerItems = ViewModel.getPartnerItems();
                } else {
                    partnerItems = null;
                }
                updateLiveDataRegistration(1, partnerItems);
                if (partnerItems != null) {
                    partners = (List<PartnerKobeModel>) partnerItems.getValue();
                }
            }
        } else {
            partners = null;
        }
        if ((dirtyFlags & 13L) != 0L) {
            BindingAdaptersKt.setViewState(loadingStatusBox, loadingState);
        }
        // Bit 8 is set only by invalidateAll, so the listener is attached on the first pass and
        // after later full invalidations, not on every data change.
        if ((dirtyFlags & 8L) != 0L) {
            BindingAdaptersKt.bindReloadListener(loadingStatusBox, mCallback);
        }
        if ((dirtyFlags & 14L) != 0L) {
            // Each list change rebinds the whole list with the partner item layout and horizontal
            // orientation.
            RecyclerViewBindings.bindModelsWithLayoutRes(recyclerView, partners, ch.pelsanix.myPelsanix.R.layout.view_partner_kobe_item, RecyclerViewType.HORIZONTAL);
        }
    }

    static {
        // Static initialisation runs before any instance is built, so the constructor's
        // mapBindings sees the placeHolder mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.placeHolder, 2);
    }
}
