/*
 * Binds the payment edit screen to a PaymentEditViewModel4 and drives an included spinner layout,
 * held as formField, in the same pass. Each of the model's LiveData (date text, payer, status,
 * frequency and alert state) is observed in its own local slot; a change sets one bit in
 * mDirtyFlags. executeBindings re-reads only the values whose bits are set, then updates the alert
 * bar, loading status, bottom container, labels and spinner field. Invalidation, pending-work
 * checks and the lifecycle owner are forwarded to formField, and each pass ends by flushing
 * formField's own bindings.
 */
package app.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.pelsanix.myPelsanix.R;
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentFrequency;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class PaymentFormBinding2 extends PaymentEditBinding8  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve slots in all; the formfield_spinner layout included inside slot 3 (the payment
        // container) is bound as a child binding stored in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(3, 
            new String[] {"formfield_spinner"},
            new int[] {8},
            new int[] {R.layout.formfield_spinner});
        // Slots 9 to 11 are views found by id; they are handed to the base class but no data is
        // bound to them here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.form, 10);
        sViewsWithIds.put(R.id.contactChangeInfo, 11);
    }
    @NonNull
    private final LinearLayout paymentContainer;
    @NonNull
    private final LinearLayout bottomContainer;
    /**
     * Bits: 0x1 date text, 0x2 payer, 0x4 status, 0x8 formField, 0x10 frequency, 0x20 alert state,
     * 0x40 view model, 0x80 full invalidation; -1 means everything is pending before the first
     * pass.
     */
    private long mDirtyFlags = -1;

    public PaymentFormBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private PaymentFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local slots; the updateLiveDataRegistration indices in executeBindings fix which
        // value each slot holds.
        super(bindingComponent, root, 6
            , (AlertBar) bindings[2]
            , (FontTextView) bindings[11]
            , (LinearLayout) bindings[10]
            , (LoadingStatusLayout) bindings[1]
            , (FontTextView) bindings[5]
            , (NestedScrollView) bindings[9]
            , (SwipeRefreshLayout) bindings[0]
            , (SpinnerFieldBinding) bindings[8]
            , (FontTextView) bindings[4]
            , (FontTextView) bindings[7]
        );
        this.alertBar.setTag(null);
        this.loadingStatus.setTag(null);
        this.paymentContainer = (LinearLayout) bindings[3];
        this.paymentContainer.setTag(null);
        this.bottomContainer = (LinearLayout) bindings[6];
        this.bottomContainer.setTag(null);
        this.hintLabel.setTag(null);
        this.swipeRefresh.setTag(null);
        // Attaches formField to this binding, so rebind requests from the included layout are
        // routed through this binding.
        setContainedBinding(formField);
        this.errorLabel.setTag(null);
        this.infoLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the included spinner binding also counts, so the screen is not
        // reported settled while formField still has changes.
        if (formField.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 128;
        }
        // The included binding is invalidated too, so a full rebind refreshes the spinner layout
        // as well as this one.
        formField.invalidateAll();
        requestRebind();
    }

    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<SpannableString> Title, int fieldId) {
        // Like every handler here, it marks its bit only for fieldId 0, which is a change of the
        // observed value itself.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDueDate(androidx.lifecycle.LiveData<app.partner.PartnerView> DueDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmount(androidx.lifecycle.LiveData<app.loadingstate.LoadingState> Amount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormField(SpinnerFieldBinding FormField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFrequency(androidx.lifecycle.LiveData<PaymentFrequency> Frequency, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlert(androidx.lifecycle.MutableLiveData<AlertBar.AlertState> Alert, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handler names differ from the values they track: slot 0 carries dateText, 1 payer, 2 status,
     * 3 formField, 4 frequency and 5 alertState, each setting the bit of the same index.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<SpannableString>) object, fieldId);
            case 1 :
                return onChangeDueDate((androidx.lifecycle.LiveData<app.partner.PartnerView>) object, fieldId);
            case 2 :
                return onChangeAmount((androidx.lifecycle.LiveData<app.loadingstate.LoadingState>) object, fieldId);
            case 3 :
                return onChangeFormField((SpinnerFieldBinding) object, fieldId);
            case 4 :
                return onChangeFrequency((androidx.lifecycle.LiveData<PaymentFrequency>) object, fieldId);
            case 5 :
                return onChangeAlert((androidx.lifecycle.MutableLiveData<AlertBar.AlertState>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its LiveData is observed under the same
        // lifecycle as this screen's.
        formField.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        switch(variableId) {
        // 27 is the viewModel variable id; every other id returns false.
        case 27:{
            setViewModel((ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentEditViewModel4) variable);
            return true;
        }
        }
        return false;
    }

    public void setViewModel(@Nullable ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentEditViewModel4 ViewModel) {
        this.paymentEditViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every data mask, so a new model re-reads and re-registers all five
            // LiveData and fetches the frequency field again.
            mDirtyFlags |= 64;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so changes that arrive mid-pass set new bits and
        // schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentEditViewModel4 paymentEditViewModel = this.paymentEditViewModel;
        SpannableString viewModelDateText = null;
        boolean viewModelDateTextJavaLangObjectNull = false;
        ch.pelsanix.mobile.myhelsana.main.shared.formfields.SpinnerFormField viewModelFrequencyField = null;
        java.lang.String viewModelPayerGetValueGetDisplay = null;
        app.loadingstate.LoadingState viewModelStatusGetValue = null;
        java.lang.String viewModelFrequencyLabel = null;
        AlertBar.AlertState viewModelAlertStateGetValue = null;
        // 0xf7 is every bit except 0x8, so a change reported only for formField reads nothing
        // here; the included binding is still flushed at the end.
        if ((dirtyFlags & 0xf7L) != 0) {


            // Example: the date text fires, so dirty = 0x1. Among the masks, only 0x1 & 0xc1 is
            // non-zero, so only the date text is re-read and only the bottom container and info
            // label are updated.
            if ((dirtyFlags & 0xc1L) != 0) {

                    // read paymentEditViewModel.dateText
                    LiveData viewModelDateText1 = (paymentEditViewModel != null) ? paymentEditViewModel.getDateText() : null;
                    updateLiveDataRegistration(0, viewModelDateText1);

                    viewModelDateText = (viewModelDateText1 != null) ? (SpannableString) viewModelDateText1.getValue() : null;
                    // The bottom container is passed true only when a date text value exists.
                    viewModelDateTextJavaLangObjectNull = viewModelDateText != null;
            }
            // The frequency field is not observed, so it is read only when the model changes or on
            // full invalidation (0xc0), never on a LiveData change.
            if ((dirtyFlags & 0xc0L) != 0) {

                    // read paymentEditViewModel.frequencyField
                    viewModelFrequencyField = ch.pelsanix.mobile.myhelsana.util.FormFieldCasts.castToObject((paymentEditViewModel != null) ? paymentEditViewModel.getFrequencyField() : null);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read paymentEditViewModel.payer
                    LiveData viewModelPayer = (paymentEditViewModel != null) ? paymentEditViewModel.getPayer() : null;
                    updateLiveDataRegistration(1, viewModelPayer);

                    // A missing model, LiveData or payer leaves the full name null, and that null
                    // becomes the error label's text.
                    app.partner.PartnerView viewModelPayerGetValue = (viewModelPayer != null) ? (app.partner.PartnerView) viewModelPayer.getValue() : null;
                    // read paymentEditViewModel.payer.getValue().displayName
                    viewModelPayerGetValueGetDisplay = (viewModelPayerGetValue != null) ? viewModelPayerGetValue.getFullName() : null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read paymentEditViewModel.status
                    LiveData viewModelStatus = (paymentEditViewModel != null) ? paymentEditViewModel.getStatus() : null;
                    updateLiveDataRegistration(2, viewModelStatus);

                    viewModelStatusGetValue = (viewModelStatus != null) ? (app.loadingstate.LoadingState) viewModelStatus.getValue() : null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    // read paymentEditViewModel.frequency
                    LiveData viewModelFrequency = (paymentEditViewModel != null) ? paymentEditViewModel.getFrequency() : null;
                    updateLiveDataRegistration(4, viewModelFrequency);

                    PaymentFrequency viewModelFrequencyGetValue = (viewModelFrequency != null) ? (PaymentFrequency) viewModelFrequency.getValue() : null;
                    // premiumRhythmLabel is called even when the frequency is null, and its result
                    // becomes the hint label's text.
                    viewModelFrequencyLabel = ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.premiumRhythmLabel(getRoot().getContext(), viewModelFrequencyGetValue);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    // read paymentEditViewModel.alertState
                    LiveData viewModelAlertState = (paymentEditViewModel != null) ? paymentEditViewModel.getAlertState() : null;
                    updateLiveDataRegistration(5, viewModelAlertState);

                    viewModelAlertStateGetValue = (viewModelAlertState != null) ? (AlertBar.AlertState) viewModelAlertState.getValue() : null;
            }
        }
        // Each view is updated under the same mask that guarded the read of its value, so a view
        // is never given a default left by a skipped read.
        if ((dirtyFlags & 0xe0L) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setAlertState(this.alertBar, viewModelAlertStateGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setViewState(this.loadingStatus, viewModelStatusGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.bottomContainer, viewModelDateTextJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoLabel, viewModelDateText);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintLabel, viewModelFrequencyLabel);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.formField.setField(viewModelFrequencyField);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorLabel, viewModelPayerGetValueGetDisplay);
        }
        // Runs on every pass, whatever bits were set, so the spinner layout applies the field
        // handed to it above and its own pending changes in this same pass.
        ViewDataBinding.executeBindingsOn(this.formField);
    }
}
