/*
 * Feeds a RecyclerView with the teasers of an AnnouncementViewModel. setViewModel, reached
 * directly or through setVariable with id 27, stores the model and marks flag 0x2. executeBindings
 * reads the teasers LiveData and registers it in slot 0, so value changes it reports set flag 0x1.
 * It then hands the current list to RecyclerViewBindings.bindModelsWithLayoutRes with the teaser
 * item layout and a horizontal list type.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class TeaserListBinding extends OverviewListBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public TeaserListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TeaserListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observable slot for the teasers registration; the RecyclerView is the root,
        // found at slot 0 of a one-slot bindings array.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[0]
            );
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 falls inside mask 0x7, so the first pass binds the list even with no
                // model set, passing a null list.
                mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelTeasers((androidx.lifecycle.MutableLiveData<java.util.List<ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.TeaserViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTeasers(androidx.lifecycle.MutableLiveData<java.util.List<ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.TeaserViewModel>> ModelTeasers, int fieldId) {
        // Only fieldId 0, meaning a new value for the whole LiveData, marks flag 0x1. The 0x7 mask
        // then re-reads the list and passes it to bindModelsWithLayoutRes again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.AnnouncementViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.AnnouncementViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.TeaserViewModel>> modelTeasers = null;
        java.util.List<ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.TeaserViewModel> modelTeasersAndroidxLifecycleLiveDataValue = null;
        ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.AnnouncementViewModel viewModel = this.mViewModel;

        // Every input bit, 0x1, 0x2 and 0x4, lies in 0x7, so any change re-reads the teasers and
        // re-registers slot 0. Registering null, when the model or its LiveData is missing, drops
        // the earlier registration.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.teasers
                    modelTeasers = viewModel.getTeasers();
                }
                updateLiveDataRegistration(0, modelTeasers);

                if (modelTeasers != null) {
                    // read viewModel.teasers.getValue()
                    modelTeasersAndroidxLifecycleLiveDataValue = modelTeasers.getValue();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // The list may be null here when there is no model, no LiveData or no value.
            // bindModelsWithLayoutRes receives it as it is, together with the fixed layout and the
            // HORIZONTAL type.
            ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings.bindModelsWithLayoutRes(this.list, modelTeasersAndroidxLifecycleLiveDataValue, ch.pelsanix.myPelsanix.R.layout.view_teaser_item, ch.pelsanix.mobile.myhelsana.binding.RecyclerViewType.HORIZONTAL);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.teasers
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
