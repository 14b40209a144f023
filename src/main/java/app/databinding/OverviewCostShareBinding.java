/*
 * Binds an overview card with two loading-status boxes, franchise and Selbstbehalt, each wrapping
 * an included two-label layout. The view model supplies a LiveData of an amount pair and a
 * LiveData of a loading state, observed as local fields 0 and 1; their changes set bits 0x1 and
 * 0x2. executeBindings pushes the loading state to both boxes, each amount to its include's model
 * and the fixed titles to the includes, then runs the includes' own pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner are forwarded to both includes so parent
 * and children stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusTextBoxLayout;
import costshare.Amount;
import costshare.AmountPair;
import app.loadingstate.LoadingState;
import throttle.ThrottledLiveData;

public class OverviewCostShareBinding extends OverviewBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 1, the franchise box, includes view_kostenanteil with its binding stored at index
        // 3; index 2, the Selbstbehalt box, includes the same layout stored at index 4.
        sIncludes.setIncludes(1,
            new String[] {"view_kostenanteil"},
            new int[] {3},
            new int[] {ch.pelsanix.myPelsanix.R.layout.view_kostenanteil});
        sIncludes.setIncludes(2,
            new String[] {"view_kostenanteil"},
            new int[] {4},
            new int[] {ch.pelsanix.myPelsanix.R.layout.view_kostenanteil});
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;
    private final LoadingStatusTextBoxLayout franchiseLayout;
    private final TwoLabelBinding franchiseInclude;
    private final LoadingStatusTextBoxLayout selbstbehaltLayout;
    private final TwoLabelBinding selbstbehaltInclude;

    public OverviewCostShareBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root, the two boxes and the two included bindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OverviewCostShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.franchiseLayout = (LoadingStatusTextBoxLayout) bindings[1];
        this.franchiseLayout.setTag(null);
        this.franchiseInclude = (TwoLabelBinding) bindings[3];
        // Marks the include as owned by this binding, so the include's rebind requests are routed
        // through this one.
        setContainedBinding(this.franchiseInclude);
        this.selbstbehaltLayout = (LoadingStatusTextBoxLayout) bindings[2];
        this.selbstbehaltLayout.setTag(null);
        this.selbstbehaltInclude = (TwoLabelBinding) bindings[4];
        setContainedBinding(this.selbstbehaltInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is inside masks 0xf, 0xd, 0xe and 0x8, so this one assignment makes
                // every block run.
                mDirtyFlags = 0x8L;
        }
        // The includes keep their own dirty flags, so they are invalidated explicitly.
        franchiseInclude.invalidateAll();
        selbstbehaltInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A parent with no bits left still counts as pending while either include has work.
        if (franchiseInclude.hasPendingBindings()) {
            return true;
        }
        if (selbstbehaltInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewModel((ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.StateDebouncerHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.StateDebouncerHolder ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new view model re-reads the amount pair and the
            // loading state and re-registers both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the includes use the same lifecycle owner as this binding.
        franchiseInclude.setLifecycleOwner(lifecycleOwner);
        selbstbehaltInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCostShareChanged((ThrottledLiveData<AmountPair>) object, fieldId);
            case 1 :
                return onLoadingStateChanged((androidx.lifecycle.LiveData<LoadingState>) object, fieldId);
        }
        return false;
    }
    private boolean onCostShareChanged(ThrottledLiveData<AmountPair> CostShare, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x1 is only in mask 0xd, so a new amount pair updates the two include
                    // models without touching the loading views.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLoadingStateChanged(androidx.lifecycle.LiveData<LoadingState> LoadingState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x2 is only in mask 0xe, so a loading state change re-applies the view
                    // state to both boxes and leaves the models alone.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Amount viewModelCostShareGetValueCurrentModeDataFranchise = null;
        Amount viewModelCostShareGetValueCurrentModeDataSelbstbehalt = null;
        ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.StateDebouncerHolder viewModel = this.viewModel;
        LoadingState viewModelLoadingStateGetValue = null;

        // Example: flags 0x1 pass this test and 0xd but not 0xe, so only the amount pair is read.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<AmountPair> viewModelCostShare = null;
                if (viewModel != null) {
                    // read viewModel.costShare
                    viewModelCostShare = viewModel.getDebouncer();
                }
                updateLiveDataRegistration(0, viewModelCostShare);

                AmountPair viewModelCostShareGetValue = null;
                if (viewModelCostShare != null) {
                    // read viewModel.costShare.getValue()
                    viewModelCostShareGetValue = viewModelCostShare.getValue();
                }
                // If the view model, the LiveData or its value is null, both amounts stay null and
                // both includes receive a null model.
                if (viewModelCostShareGetValue != null) {
                    viewModelCostShareGetValueCurrentModeDataFranchise = viewModelCostShareGetValue.getFranchise();
                    viewModelCostShareGetValueCurrentModeDataSelbstbehalt = viewModelCostShareGetValue.getSelbstbehalt();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<LoadingState> viewModelLoadingState = null;
                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getState();
                }
                updateLiveDataRegistration(1, viewModelLoadingState);

                if (viewModelLoadingState != null) {
                    // read viewModel.loadingState.getValue()
                    viewModelLoadingStateGetValue = viewModelLoadingState.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Both boxes take the same loading state, so they always show the same status.
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setViewState(this.franchiseLayout, viewModelLoadingStateGetValue);
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setViewState(this.selbstbehaltLayout, viewModelLoadingStateGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.franchiseInclude.setModel(viewModelCostShareGetValueCurrentModeDataFranchise);
            this.selbstbehaltInclude.setModel(viewModelCostShareGetValueCurrentModeDataSelbstbehalt);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The titles are plain resources and nothing observed changes them, so they are set
            // only on full invalidation.
            this.franchiseInclude.setText(getRoot().getResources().getString(ch.pelsanix.myPelsanix.R.string.personal_franchise_title));
            this.selbstbehaltInclude.setText(getRoot().getResources().getString(ch.pelsanix.myPelsanix.R.string.personal_selbstbehalt_title));
        }
        // Runs after the models and texts are set, so the includes apply this pass's values now
        // rather than on a later frame.
        ViewDataBinding.executeBindingsOn(this.franchiseInclude);
        ViewDataBinding.executeBindingsOn(this.selbstbehaltInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.costShare
        flag 1 (0x2L): viewModel.loadingState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
