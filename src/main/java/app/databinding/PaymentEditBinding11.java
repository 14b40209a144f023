/*
 * Binds a payment frequency change summary to a PaymentFrequencyChangeViewModel. The views are an
 * alert bar, a progress bar, and text views for the new and old frequency labels, a formatted
 * valid-from date and an account's full name. Setting the model, or a change in one of four
 * observed LiveData values, ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * copies and clears the bits and then writes only the views whose masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.partner.PartnerView;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentFrequency;
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentFrequencyChangeModel;
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentFrequencyChangeViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ch.pelsanix.myPelsanix.R;

import java.util.Date;

public class PaymentEditBinding11 extends PaymentSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 loading (slot 0), 2 original frequency (slot 1), 4 selected frequency (slot 2), 8
     * alert (slot 3), 16 new view model, 32 full invalidation. The initial -1 is replaced by 32
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;

    static {
        sIncludes = null;

        // Views 7 to 9 are found by their ids rather than by binding tags, which is why they are
        // missing from the setTag(null) calls in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.labelPaymentFrequencyNew, 7);
        sViewsWithIds.put(R.id.labelPaymentFrequencyOld, 8);
        sViewsWithIds.put(R.id.labelValidFrom, 9);
    }

    public PaymentEditBinding11(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 10 entries: 0 is the root layout, 1 the alert bar, 2 the progress bar,
        // 3 to 6 the tagged text views and 7 to 9 the id-only labels.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PaymentEditBinding11(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching onFieldChange cases 0 to 3.
        super(bindingComponent, root, 4, (AlertBar) bindings[1], (FontTextView) bindings[7],
                        (FontTextView) bindings[8],
                        (FontTextView) bindings[9], (ProgressBar) bindings[2], (FontTextView) bindings[4],
                        (FontTextView) bindings[5], (FontTextView) bindings[6], (FontTextView) bindings[3]);
        this.alertBar.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.noteView.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.footerView.setTag(null);
        // invalidateAll runs after every field is assigned, so the first pass finds all views in
        // place.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no child bindings, so the answer depends on this binding's own bits alone.
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is inside every view mask (48, 49, 50, 52, 56), so the next pass recomputes
            // all views.
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onEnabledChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return this.onPreviousFrequencyChanged((LiveData<PaymentFrequency>) object, fieldId);
            case 2:
                return this.onFrequencyChanged((LiveData<PaymentFrequency>) object, fieldId);
            case 3:
                return this.onAlertChanged((LiveData<AlertBar.AlertState>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onEnabledChanged(LiveData<Boolean> enabled, int fieldId) {
        // fieldId 0 means the LiveData value changed. Bit 1 appears only in mask 49, so just the
        // progress bar is refreshed.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 2 appears only in mask 50, which refreshes labelView alone.
     */
    private boolean onPreviousFrequencyChanged(LiveData<PaymentFrequency> previousFrequency, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 4 appears only in mask 52, which refreshes noteView alone.
     */
    private boolean onFrequencyChanged(LiveData<PaymentFrequency> frequency, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 8 appears only in mask 56, which refreshes the alert bar alone.
     */
    private boolean onAlertChanged(LiveData<AlertBar.AlertState> alert, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Only variable id 27 is accepted; a value of another type makes the cast throw
        // ClassCastException. Any other id returns false.
        if (27 == variableId) {
            this.setPaymentEditViewModel((PaymentFrequencyChangeViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    public void setPaymentEditViewModel(PaymentFrequencyChangeViewModel viewModel) {
        // Bit 16 is in every view mask, so a new model re-reads its change model and re-registers
        // all four LiveData slots.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear happen in one synchronized step, so changes arriving during the view
            // updates mark bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        PaymentFrequencyChangeViewModel viewModel = this.mViewModel;
        boolean loading = false;
        String validFromText;
        String accountName;
        String selectedFrequencyText;
        AlertBar.AlertState alertState;
        String originalFrequencyText;

        // 63 is the union of all view masks; when none of its bits is set, every computed value
        // stays null.
        if ((63L & dirtyFlags) != 0L) {
            // Date and account come from getChangeModel rather than from LiveData. They are
            // refreshed only on invalidation or a new model (mask 48), not when an observed value
            // changes.
            if ((dirtyFlags & 48L) != 0L) {
                PaymentFrequencyChangeModel changeModel;
                if (viewModel != null) {
                    changeModel = viewModel.getChangeModel();
                } else {
                    changeModel = null;
                }
                Date validFrom;
                PartnerView account;
                if (changeModel != null) {
                    validFrom = changeModel.getDate();
                    account = changeModel.getAccount();
                } else {
                    account = null;
                    validFrom = null;
                }
                // Uses a day.month.four-digit-year pattern. A null model or change model reaches
                // the formatter as a null date.
                validFromText = TextFormatter.formatDateLocalized(validFrom, "dd.MM.yyyy");
                accountName = account != null ? account.getFullName() : null;
            } else {
                accountName = null;
                validFromText = null;
            }

            if ((dirtyFlags & 49L) != 0L) {
                LiveData loadingData;
                if (viewModel != null) {
                    loadingData = viewModel.getLoading();
                } else {
                    loadingData = null;
                }
                // Replaces the slot-0 observer. A null model, LiveData or value unboxes to false.
                this.updateLiveDataRegistration(0, loadingData);
                loading = safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
            }

            if ((dirtyFlags & 50L) != 0L) {
                LiveData originalData;
                if (viewModel != null) {
                    originalData = viewModel.getOriginalFrequency();
                } else {
                    originalData = null;
                }
                this.updateLiveDataRegistration(1, originalData);
                // A missing frequency is passed on as null to premiumRhythmLabel rather than
                // skipped.
                PaymentFrequency frequency = originalData != null ? (PaymentFrequency) originalData.getValue() : null;
                originalFrequencyText = TextFormatter.premiumRhythmLabel(this.getRoot().getContext(), frequency);
            } else {
                originalFrequencyText = null;
            }

            if ((dirtyFlags & 52L) != 0L) {
                LiveData selectedData;
                if (viewModel != null) {
                    selectedData = viewModel.getSelectedFrequency();
                } else {
                    selectedData = null;
                }
                this.updateLiveDataRegistration(2, selectedData);
                PaymentFrequency frequency = selectedData != null ? (PaymentFrequency) selectedData.getValue() : null;
                selectedFrequencyText = TextFormatter.premiumRhythmLabel(this.getRoot().getContext(), frequency);
            } else {
                selectedFrequencyText = null;
            }

            if ((dirtyFlags & 56L) != 0L) {
                LiveData alertData;
                if (viewModel != null) {
                    alertData = viewModel.getAlert();
                } else {
                    alertData = null;
                }
                this.updateLiveDataRegistration(3, alertData);
                // A null LiveData or value leaves alertState null, and that null is what
                // setAlertState receives.
                if (alertData != null) {
                    alertState = (AlertBar.AlertState) alertData.getValue();
                } else {
                    alertState = null;
                }
            } else {
                alertState = null;
            }
        } else {
            originalFrequencyText = null;
            accountName = null;
            validFromText = null;
            alertState = null;
            selectedFrequencyText = null;
        }

        // Each view is written only when its own mask matches. For example, a slot-2 change (bit
        // 4) updates noteView and leaves the other texts untouched.
        if ((dirtyFlags & 56L) != 0L) {
            BindingAdaptersKt.setAlertState(this.alertBar, alertState);
        }

        // loading keeps its false default only when mask 49 misses, and in that case the progress
        // bar is not touched.
        if ((dirtyFlags & 49L) != 0L) {
            BindingAdaptersKt.setVisibleOrGone(this.progressBar, loading);
        }

        if ((dirtyFlags & 52L) != 0L) {
            TextViewBindingAdapter.setText(this.noteView, selectedFrequencyText);
        }

        if ((dirtyFlags & 50L) != 0L) {
            TextViewBindingAdapter.setText(this.labelView, originalFrequencyText);
        }

        if ((dirtyFlags & 48L) != 0L) {
            TextViewBindingAdapter.setText(this.valueView, validFromText);
            TextViewBindingAdapter.setText(this.footerView, accountName);
        }

    }
}
