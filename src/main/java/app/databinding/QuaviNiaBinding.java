/*
 * Observes two LiveData of the account view model, alert state in slot 0 and loading in slot 1, as
 * dirty bits 1 and 2, with bit 4 for a new view model and bit 8 for a full rebind. Change
 * callbacks only set bits and schedule a rebind; executeBindings clears the bits, then re-reads
 * and re-registers only the sources whose mask is hit. The info text and checkbox container are
 * passed to the superclass but receive no bound values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ch.pelsanix.mobile.myhelsana.main.account.viewmodel.QuaviNiaViewModel2;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ch.pelsanix.myPelsanix.R;

/**
 * Binds the error and loading LiveData of QuaviNiaViewModel2 to the alert bar and the
 * progress bar.
 */
public class QuaviNiaBinding extends AccountBinding4 {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Supplies bindings slots 3 and 4; slots 0 to 2 are the root, alert bar and progress bar,
     * found by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout mboundView0;
    // Dirty bits: 1 = error, 2 = loading, 4 = view model, 8 = all
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.lblInfotext, 3);
        sViewsWithIds.put(R.id.quaviNiaCheckboxContainer, 4);
    }

    public QuaviNiaBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Both group masks, 13 and 14, contain 8, so this one bit refreshes every view.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelError((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return onChangeViewModelLoading((androidx.lifecycle.LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelError(androidx.lifecycle.LiveData<AlertBar.AlertState> liveData, int fieldId) {
        // Only whole-value changes (field id 0) count; returning true asks the base class to
        // schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (27 != variableId) {
            return false;
        }
        setViewModel((QuaviNiaViewModel2) variable);
        return true;
    }

    public void setViewModel(QuaviNiaViewModel2 viewModel) {
        // Bit 4 makes both groups re-fetch their LiveData from the new model, which drops the
        // registrations on the old one.
        this.accountViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock means a change that arrives mid-pass sets new bits and leads
            // to another pass.
            this.mDirtyFlags = 0;
        }
        QuaviNiaViewModel2 viewModel = this.accountViewModel;
        boolean viewModelLoadingValue = false;
        AlertBar.AlertState viewModelErrorValue = null;
        if ((15 & dirtyFlags) != 0) {
            // 13 = 8 + 4 + 1: the alert changed, the view model changed, or a full rebind is due;
            // with a null model the alert value stays null.
            if ((dirtyFlags & 13) != 0) {
                LiveData viewModelError;
                if (viewModel != null) {
                    viewModelError = viewModel.getAlertState();
                } else {
                    viewModelError = null;
                }
                updateLiveDataRegistration(0, viewModelError);
                if (viewModelError != null) {
                    viewModelErrorValue = (AlertBar.AlertState) viewModelError.getValue();
                } else {
                    viewModelErrorValue = null;
                }
            } else {
                viewModelErrorValue = null;
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(1, viewModelLoading);
                // safeUnbox maps a missing LiveData or a null value to false.
                viewModelLoadingValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
            }
        }
        // Writes use the same masks as the reads, so the defaults of null and false are pushed
        // only when their group was re-read.
        if ((dirtyFlags & 13) != 0) {
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setAlertState(this.alertBar, viewModelErrorValue);
        }
        if ((dirtyFlags & 14) != 0) {
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.progressBar, viewModelLoadingValue);
        }
    }

    private QuaviNiaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two registration slots; the casts pick views by
        // bindings slot.
        super(bindingComponent, root, 2, (AlertBar) bindings[1], (LinearLayout) bindings[4], (FontTextView) bindings[3], (ProgressBar) bindings[2]);
        this.alertBar.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
