/*
 * Binds an invoice filter state to a header with a year title, a collapsible content area and a
 * sort label. setViewModel stores the CategoryFilterState and marks bit 0x2. executeBindings reads
 * the enabled flag and category to set the title text and visibility, then follows the sort model
 * to a LiveData sort order and registers it as observed field 0, so later emissions return through
 * onFieldChange as bit 0x1. Clicks on the content area go through a ClickListener with source id 1
 * to onClick, which asks the sort model to emit its event.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.benefit.BenefitYear;

import callback.ClickListener;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.CategoryFilterState;
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceSortOrder;
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.SortModeState;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import com.google.android.flexbox.FlexboxLayout;

public class InvoicesFragmentBinding2 extends InvoicesFilterBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The flexbox is found by id into slot 4; the other four views come from layout tags in
        // slots 0 to 3.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.flexbox, 4);
    }
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback;
    // 0x1: sort mode LiveData, 0x2: viewModel, 0x4: full rebind
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public InvoicesFragmentBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private InvoicesFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observable field slot, the one used by
        // updateLiveDataRegistration(0, ...).
        super(bindingComponent, root, 1, (FlexboxLayout) bindings[4], (FontTextView) bindings[1], (LinearLayout) bindings[2], (FontTextView) bindings[3]);
        this.filterTitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentLayout.setTag(null);
        this.totalView.setTag(null);
        setRootTag(root);
        // Created once, so the same listener instance is attached on every full rebind.
        mCallback = new ClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Local field 0 is the sort-mode LiveData registered in executeBindings.
            return onChangeViewModelData((androidx.lifecycle.LiveData<InvoiceSortOrder>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelData(androidx.lifecycle.LiveData<InvoiceSortOrder> ViewModelData, int fieldId) {
        switch (fieldId) {
            // Field id 0 is a change of the LiveData's value. It only marks bit 0x1 and returns
            // true, and the base class then schedules the rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(CategoryFilterState ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewModel((CategoryFilterState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int mSourceId, View callbackArg_0) {
        // Reads the view model bound at click time; with no view model or no sort model the click
        // does nothing.
        final CategoryFilterState ViewModel = this.mViewModel;
        if (ViewModel != null) {
            SortModeState viewModelSortModel = ViewModel.getSortModel();
            if (viewModelSortModel != null) {
                viewModelSortModel.emitEvent();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryFilterState viewModel = this.mViewModel;
        boolean viewModelIsExpanded = false;
        InvoiceSortOrder viewModelSortModelGetSortModeValue = null;
        String viewModelSelectedBenefitYearYear = null;
        String totalText;

        // Any of the three bits reaches here. The inner 0x6 check limits the title and visibility
        // work to view-model or full changes, so a sort-order emission (0x1) only recomputes the
        // sort label.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                boolean expanded;
                BenefitYear viewModelSelectedBenefitYear;
                if (viewModel != null) {
                    expanded = viewModel.getEnabled();
                    viewModelSelectedBenefitYear = viewModel.getCategory();
                } else {
                    viewModelSelectedBenefitYear = null;
                    expanded = false;
                }
                // With a null view model, expanded falls back to false and the category to null
                // before they are formatted and applied.
                viewModelIsExpanded = ViewDataBinding.safeUnbox(expanded);
                viewModelSelectedBenefitYearYear = TextFormatter.yearValue(viewModelSelectedBenefitYear);
            }
            SortModeState viewModelSortModel;
            if (viewModel != null) {
                viewModelSortModel = viewModel.getSortModel();
            } else {
                viewModelSortModel = null;
            }
            LiveData<InvoiceSortOrder> viewModelSortModelGetSortMode;
            if (viewModelSortModel != null) {
                viewModelSortModelGetSortMode = viewModelSortModel.getSortMode();
            } else {
                viewModelSortModelGetSortMode = null;
            }
            // Re-registering on each pass moves the observer to the current sort model's LiveData,
            // or drops it when that is null, so a replaced view model stops feeding changes from
            // the old one.
            updateLiveDataRegistration(0, viewModelSortModelGetSortMode);
            if (viewModelSortModelGetSortMode != null) {
                viewModelSortModelGetSortModeValue = viewModelSortModelGetSortMode.getValue();
            }
            // Computed even when the LiveData or its value is null; in that case the formatter
            // receives null.
            totalText = TextFormatter.invoiceSortLabel(getRoot().getContext(), viewModelSortModelGetSortModeValue);
        } else {
            totalText = null;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.filterTitle, viewModelSelectedBenefitYearYear);
            BindingAdaptersKt.setVisibleOrGone(this.contentLayout, viewModelIsExpanded);
        }
        // The listener only needs attaching once, so it is set on full rebinds (bit 0x4) and not
        // on view-model or sort changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.contentLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: setViewModel leaves flags at 0x2, which passes 0x7 and 0x6 but not 0x4, so
            // the title, visibility and sort label update while the click listener stays as it
            // was.
            TextViewBindingAdapter.setText(this.totalView, totalText);
        }
    }
}
