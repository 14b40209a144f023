/*
 * Binds an alert bar layout to a view model that exposes three LiveData values: a loading flag, an
 * alert state and a summary message. Setting the view model or a LiveData change ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then snapshots and clears the bits,
 * re-registers only the LiveData whose bits are set, reads their current values and pushes them to
 * the progress bar, alert bar and message text. Each LiveData owns a fixed local field slot, so
 * onFieldChange and executeBindings must use the same numbering.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.jaldato.JaldaToViewModel2;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class AlertBarBinding extends AlertProgressBinding  {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds all four views
     * through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Bits: 1 loading changed, 2 alert changed, 4 message changed, 8 view model replaced, 16 full
     * invalidation. Reads and writes are guarded by this object's monitor.
     */
    private long mDirtyFlags;

    public AlertBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private AlertBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // mapBindings fills four slots: index 0 is the root layout, 1 the alert bar, 2 the
        // progress bar and 3 the message text. The 3 passed to super is the number of observed
        // LiveData slots.
        super(bindingComponent, view, 3, (AlertBar) bindings[1], (FontTextView) bindings[3], (ProgressBar) bindings[2]);
        mDirtyFlags = -1;
        // views
        this.alertBar.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(view);
        // runs all binding expressions
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 16 is part of every mask executeBindings tests (25, 26, 28, 31), so the next
            // pass re-reads and rebinds all three views.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int mUpdateFlags) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 loading, 1 alert, 2 summary
        // message.
        switch (localFieldId) {
            case 0: {
                return onChangeLoading((MutableLiveData<java.lang.Boolean>) object, mUpdateFlags);
            }
            case 1: {
                return onChangeAlert((MutableLiveData<AlertBar.AlertState>) object, mUpdateFlags);
            }
            case 2: {
                return onChangeMessage((MutableLiveData<java.lang.String>) object, mUpdateFlags);
            }
        }
        return false;
    }

    private boolean onChangeLoading(MutableLiveData<java.lang.Boolean> Loading, int mUpdateFlags) {
        // Only field id 0, a change of the whole LiveData value, sets the loading bit; any other
        // id is ignored and returns false.
        if (mUpdateFlags == 0) {
            synchronized (this) {
                mDirtyFlags = (mDirtyFlags | 1);
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAlert(MutableLiveData<AlertBar.AlertState> Alert, int mUpdateFlags) {
        if (mUpdateFlags == 0) {
            synchronized (this) {
                mDirtyFlags = (mDirtyFlags | 2);
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMessage(MutableLiveData<java.lang.String> Message, int mUpdateFlags) {
        if (mUpdateFlags == 0) {
            synchronized (this) {
                mDirtyFlags = (mDirtyFlags | 4);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int mUpdateFlags, @Nullable Object realObject) {
        boolean z = true;
        // Variable id 27 is the view model; any other id is rejected with false.
        if (27 == mUpdateFlags) {
            setViewModel((JaldaToViewModel2) realObject);
        } else {
            z = false;
        }
        return z;
    }

    public void setViewModel(@Nullable JaldaToViewModel2 ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 8;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JaldaToViewModel2 ViewModel = viewModel;
        boolean loading = false;
        java.lang.String message = null;
        AlertBar.AlertState alert = null;
        if ((dirtyFlags & 31) != 0) {
            // Mask 25 is 16|8|1: a full invalidation, a new view model or a loading change. For
            // example, flags 8 re-register all three LiveData, while flags 1 alone refreshes just
            // the progress bar.
            if ((dirtyFlags & 25) != 0) {
                LiveData MLoading;
                if (ViewModel != null) {
                    MLoading = ViewModel.getLoading();
                } else {
                    MLoading = null;
                }
                // Re-registering slot 0 keeps the observer on the current view model's LiveData;
                // null is passed when there is no view model.
                updateLiveDataRegistration(0, MLoading);
                // safeUnbox turns a null value or a missing LiveData into false, so the progress
                // bar then receives false.
                loading = ViewDataBinding.safeUnbox(MLoading != null ? (java.lang.Boolean) MLoading.getValue() : null);
            }
            if ((dirtyFlags & 26) != 0) {
                LiveData alertBarState;
                if (ViewModel != null) {
                    alertBarState = ViewModel.getAlertBar();
                } else {
                    alertBarState = null;
                }
                updateLiveDataRegistration(1, alertBarState);

                if (alertBarState != null) {
                    alert = (AlertBar.AlertState) alertBarState.getValue();
                } else {
                    alert = null;
                }
            } else {
                alert = null;
            }
            if ((dirtyFlags & 28) != 0) {
                LiveData summary;
                if (ViewModel != null) {
                    summary = ViewModel.getSummary();
                } else {
                    summary = null;
                }
                updateLiveDataRegistration(2, summary);

                if (summary != null) {
                    message = (java.lang.String) summary.getValue();
                }
            }
        } else {
            message = null;
        }
        // Each view is written only when its own bit or bit 8 or 16 is set, so unchanged views
        // keep their state.
        if ((dirtyFlags & 26) != 0) {
            BindingAdaptersKt.setAlertState(alertBar, alert);
        }
        if ((dirtyFlags & 28) != 0) {
            TextViewBindingAdapter.setText(messageText, message);
        }
        if ((dirtyFlags & 25) != 0) {
            BindingAdaptersKt.setVisibleOrGone(progressBar, loading);
        }
    }
}
