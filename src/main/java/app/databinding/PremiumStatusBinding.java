/*
 * Binds a status box that holds a title and the monthly premium amount. The view model provides
 * one LiveData of an amount with currency and one of a loading state, observed as local fields 0
 * and 1. Their changes set bits 0x1 and 0x2, and the view model setter sets 0x4. executeBindings
 * formats the amount into the subtitle and applies the loading state to the box. It writes the
 * fixed title only on full invalidation (bit 0x8).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusTextBoxLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import app.dravovex.AmountWithCurrency;
import app.loadingstate.LoadingState;
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.ScreenStateHolder;

public class PremiumStatusBinding extends OverviewDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LoadingStatusTextBoxLayout statusLayout;

    public PremiumStatusBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, all found by binding tag: the box at index 0, then the title and subtitle
        // at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PremiumStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (FontTextView) bindings[1]
            , (FontTextView) bindings[2]
            );
        this.statusLayout = (LoadingStatusTextBoxLayout) bindings[0];
        this.statusLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is inside every mask used in executeBindings, so it alone triggers a
                // complete pass.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 17 is taken; other ids return false.
        if (17 == variableId) {
            setViewModel((ScreenStateHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ScreenStateHolder ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new view model re-reads both LiveData and
            // moves both registrations.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPremiumDetailsChanged((androidx.lifecycle.LiveData<AmountWithCurrency>) object, fieldId);
            case 1 :
                return onLoadingStateChanged((androidx.lifecycle.LiveData<LoadingState>) object, fieldId);
        }
        return false;
    }
    private boolean onPremiumDetailsChanged(androidx.lifecycle.LiveData<AmountWithCurrency> PremiumDetails, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x1 is only in mask 0xd, so a new amount refreshes the subtitle alone.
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
                    // Bit 0x2 is only in mask 0xe, so the box's view state is re-applied and the
                    // texts stay as they are.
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
        // Reading the field once keeps both blocks of this pass working on the same instance even
        // if the setter runs meanwhile.
        ScreenStateHolder viewModel = this.viewModel;
        // Stays null when only the amount changed, but it is then unused, because setViewState
        // runs only under mask 0xe.
        LoadingState viewModelLoadingStateGetValue = null;
        String viewModelPremiumText = null;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<AmountWithCurrency> viewModelPremiumDetails = null;
                if (viewModel != null) {
                    // read viewModel.pendingEvent
                    viewModelPremiumDetails = viewModel.getPendingEvent();
                }
                // Registering before the value is read means later emissions of this LiveData
                // reach onFieldChange as local field 0.
                updateLiveDataRegistration(0, viewModelPremiumDetails);

                AmountWithCurrency viewModelPremiumDetailsGetValue = null;
                if (viewModelPremiumDetails != null) {
                    // read viewModel.pendingEvent.getValue()
                    viewModelPremiumDetailsGetValue = viewModelPremiumDetails.getValue();
                }

                // The amount is passed as null when the view model, the LiveData or its value is
                // missing, and formatAmountValue decides what null shows.
                viewModelPremiumText = TextFormatter.formatAmountValue((viewModelPremiumDetailsGetValue != null) ? viewModelPremiumDetailsGetValue.getAmount() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<LoadingState> viewModelLoadingState = null;
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelLoadingState = viewModel.getState();
                }
                updateLiveDataRegistration(1, viewModelLoadingState);

                if (viewModelLoadingState != null) {
                    // read viewModel.state.getValue()
                    viewModelLoadingStateGetValue = viewModelLoadingState.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setViewState(this.statusLayout, viewModelLoadingStateGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // A colon is appended to the resource text; for example, a resource reading Premium
            // gives Premium:.
            TextViewBindingAdapter.setText(this.titleText, this.titleText.getResources().getString(ch.pelsanix.myPelsanix.R.string.vertrag_premium_month) + ":");
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Guarded by the same mask 0xd under which viewModelPremiumText was computed, so it
            // never writes the null left by a skipped block.
            TextViewBindingAdapter.setText(this.subtitleText, viewModelPremiumText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.premiumDetails
        flag 1 (0x2L): viewModel.loadingState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
