/*
 * Binds an OtpViewModel to a login layout: an alert bar, a title label showing the info message,
 * an OTP text input and a progress bar. Three LiveData sources (loading, message, alert) and one
 * ObservableField (otp) are observed in local slots 0–3. Each change, and each setViewModel call,
 * sets a bit in dirtyFlags before a rebind. The OTP input is two-way: executeBindings writes the
 * field's value into the input, and a text watcher installed on a full rebind writes typed text
 * back into the same field, which marks bit 0x8 dirty again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.OtpViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.ErrorStateLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontEditText;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class LoginBinding extends EntryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.loginTitle, 5);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.infoWrapper, 6);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.otpWrapper, 7);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.otpLabel, 8);
    }

    /**
     * Starts at -1 (every bit set); the constructor's invalidateAll replaces it with 0x20.
     */
    private long dirtyFlags = -1;
    /**
     * The root layout at index 0, kept privately so that its binding tag can be cleared.
     */
    private final RelativeLayout rootLayout;
    /**
     * Inverse listener for the two-way OTP binding. It runs on text changes once setTextWatcher
     * installs it.
     */
    private InverseBindingListener otpAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // writes the input's text back into viewModel.otp
            String callbackArg0 = TextViewBindingAdapter.getTextString(emailInput);
            boolean viewModelOtpJavaLangObjectNull = false;
            // viewModel.otp
            ObservableField<String> viewModelOtp = null;
            // viewModel
            OtpViewModel viewModel = LoginBinding.this.viewModel;

            // Both the view model and its otp field must be non-null; otherwise the typed text is
            // dropped.
            viewModelOtpJavaLangObjectNull = (viewModel) != (null);
            if (viewModelOtpJavaLangObjectNull) {

                viewModelOtp = viewModel.getOtpField();

                viewModelOtpJavaLangObjectNull = (viewModelOtp) != (null);
                if (viewModelOtpJavaLangObjectNull) {
                    // Setting the field fires onChangeOtp. That marks 0x8 and schedules a rebind
                    // that writes the same text back into the input.
                    viewModelOtp.set(callbackArg0);
                }
            }
        }
    };

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 4 matches slots 0–3 used by onFieldChange. Indices 5–8 are the
        // views found by id through sViewsWithIds.
        super(bindingComponent, root, 4, (AlertBar) bindings[1], (FontTextView) bindings[2], (ErrorStateLayout) bindings[6],
                (FontTextView) bindings[5], (FontEditText) bindings[3], (FontTextView) bindings[8],
                (ErrorStateLayout) bindings[7], (ProgressBar) bindings[4]);
        alertBar.setTag(null);
        titleLabel.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        emailInput.setTag(null);
        progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-rebind bit. It intersects every mask in executeBindings and is the
            // only bit that installs the text watcher.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Each slot sets the bit 1 shifted left by the slot number, so slot 2 sets 0x4. Only
        // fieldId 0, a change of the whole value, counts.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((androidx.lifecycle.LiveData<Boolean>) observable, fieldId);
            case 1:
                return onChangeMessage((androidx.lifecycle.LiveData<String>) observable, fieldId);
            case 2:
                return onChangeAlert((androidx.lifecycle.LiveData<AlertBar.AlertState>) observable, fieldId);
            case 3:
                return onChangeOtp((ObservableField<String>) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeLoading(androidx.lifecycle.LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMessage(androidx.lifecycle.LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAlert(androidx.lifecycle.LiveData<AlertBar.AlertState> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOtp(ObservableField<String> platformOtp, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Variable id 27 is the only one accepted; other ids return false, so callers know the
        // value was not set.
        if (27 == variableId) {
            setViewModel((OtpViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(OtpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        // Announces variable 27 and schedules a rebind. Bit 0x10 makes every group re-read its
        // source from the new view model.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock lets changes made during this pass
            // queue another rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelMessageGetValue = null;
        Boolean viewModelLoadingGetValue = null;
        LiveData<String> viewModelMessage = null;
        AlertBar.AlertState viewModelAlertGetValue = null;
        boolean viewModelLoadingSafeUnbox = false;
        LiveData<AlertBar.AlertState> viewModelAlert = null;
        ObservableField<String> viewModelOtp = null;
        OtpViewModel viewModel = this.viewModel;
        String viewModelOtpOtpGet = null;
        LiveData<Boolean> viewModelLoading = null;

        if ((dirtyFlags & 0x3fl) != 0) {

            // Each group mask is its own bit plus 0x10 (view model) and 0x20 (full rebind). For
            // example, 0x31 = 0x1 | 0x10 | 0x20.
            if ((dirtyFlags & 0x31l) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }

                // A null or missing loading value unboxes to false, which hides the progress bar.
                viewModelLoadingSafeUnbox = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            }
            // A message change (0x2) reaches only this block and the title label update below. The
            // loading, alert and otp views are left untouched.
            if ((dirtyFlags & 0x32l) != 0) {

                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getInfoMessage();
                }
                updateLiveDataRegistration(1, viewModelMessage);

                if (viewModelMessage != null) {
                    // read viewModel.message.getValue()
                    viewModelMessageGetValue = viewModelMessage.getValue();
                }
            }
            if ((dirtyFlags & 0x34l) != 0) {

                if (viewModel != null) {
                    // read viewModel.alert
                    viewModelAlert = viewModel.getAlertEvents();
                }
                updateLiveDataRegistration(2, viewModelAlert);

                if (viewModelAlert != null) {
                    // read viewModel.alert.getValue()
                    viewModelAlertGetValue = viewModelAlert.getValue();
                }
            }
            if ((dirtyFlags & 0x38l) != 0) {

                if (viewModel != null) {
                    // read viewModel.otp
                    viewModelOtp = viewModel.getOtpField();
                }
                // Uses updateRegistration rather than updateLiveDataRegistration because otp is an
                // ObservableField, which reports changes through property-change callbacks.
                updateRegistration(3, viewModelOtp);

                if (viewModelOtp != null) {
                    // read the value of viewModel.otp
                    viewModelOtpOtpGet = viewModelOtp.get();
                }
            }
        }
        if ((dirtyFlags & 0x34l) != 0) {
            // A null alert value, as when no view model is set, is passed to the adapter
            // unchanged.
            BindingAdaptersKt.setAlertState(this.alertBar, viewModelAlertGetValue);
        }
        if ((dirtyFlags & 0x32l) != 0) {
            TextViewBindingAdapter.setText(this.titleLabel, viewModelMessageGetValue);
        }
        if ((dirtyFlags & 0x38l) != 0) {
            // The otp value goes into emailInput, the same view that the inverse listener reads.
            TextViewBindingAdapter.setText(this.emailInput, viewModelOtpOtpGet);
        }
        if ((dirtyFlags & 0x20l) != 0) {
            // Installed only on a full rebind. The three null arguments leave the before-, on- and
            // after-text callbacks unset, so only the inverse listener is attached.
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, otpAttrChanged);
        }
        if ((dirtyFlags & 0x31l) != 0) {
            BindingAdaptersKt.setVisible(this.progressBar, viewModelLoadingSafeUnbox);
        }
    }
}
// flag mapping
//   flag 0 (0x1l): viewModel.loading
//   flag 1 (0x2l): viewModel.message
//   flag 2 (0x4l): viewModel.alert
//   flag 3 (0x8l): viewModel.otp
//   flag 4 (0x10l): viewModel
//   flag 5 (0x20l): null
//  flag mapping end
