/*
 * Binds a payment-edit screen to a PaymentEditViewModel2. The screen shows a progress bar, text
 * views with bank and payer details of a debit authorization, and a footer whose text and
 * visibility come from separate sources. Four LiveData from the view model are registered in slots
 * 0 to 3. Their change callbacks, setViewModel and invalidateAll only set bits in dirtyFlags under
 * the instance lock and request a rebind. executeBindings then takes and clears the bits, re-reads
 * only the LiveData whose masks match, and writes the derived strings and flags to the views.
 * Labels for target payment, payment method and bank type are built through TextFormatter using
 * the root view's Context.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.payer.PaymentAddressView;
import ch.pelsanix.mobile.myhelsana.data.debitauthorization.enumeration.TargetPayment;
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.BankType;
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentEditViewModel2;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import debit.DebitAuthorization;
import debit.DebitBankDetails;
import debit.DebitZahler;

/**
 * Holds no click handlers or child bindings; all binding state is dirtyFlags plus the inherited
 * view model field.
 */
public class PaymentEditBinding10 extends PaymentEditBinding9 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray viewsWithIds;
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with 32.
     */
    private long dirtyFlags = -1L;

    static {
        // There are no includes; the alert bar is found by its id and placed at index 10.
        sIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.alertBar, 10);
    }

    public PaymentEditBinding10(
            DataBindingComponent bindingComponent,
            View root
    ) {
        // mapBindings fills an 11-slot array: tagged views at indices 0 to 9 and the id-mapped
        // alert bar at 10.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, viewsWithIds));
    }

    private PaymentEditBinding10(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 4 is the number of LiveData slots handled in onFieldChange; the alert bar is passed
        // up but nothing in this class binds it.
        super(
                bindingComponent,
                root,
                4,
                (AlertBar) bindings[10],
                (ProgressBar) bindings[1],
                (FontTextView) bindings[6],
                (FontTextView) bindings[9],
                (FontTextView) bindings[4],
                (FontTextView) bindings[5],
                (FontTextView) bindings[2],
                (FontTextView) bindings[8],
                (FontTextView) bindings[7],
                (FontTextView) bindings[3]);
        // Index 0 is the root layout, kept here only so its tag can be cleared.
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        progressBar.setTag(null);
        titleView.setTag(null);
        amountView.setTag(null);
        dateView.setTag(null);
        noteView.setTag(null);
        labelView.setTag(null);
        valueView.setTag(null);
        footerView.setTag(null);
        buttonView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Handles slot 0, filled from getLoading; bit 1 is in mask 49, which drives progress bar
     * visibility.
     */
    private boolean onSubmitEnabledChanged(androidx.lifecycle.LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 3, filled from getAuthorization; bit 8 is in mask 56, which drives the seven
     * detail text views.
     */
    private boolean onPaymentChanged(androidx.lifecycle.LiveData<DebitAuthorization> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, filled from getSubmitEnabled; bit 2 is in mask 50, which drives footer
     * visibility.
     */
    private boolean onEditableChanged(androidx.lifecycle.LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2, filled from getTitle; bit 4 is in mask 52, which drives the amountView text.
     */
    private boolean onBankChanged(androidx.lifecycle.LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks only this binding's own bits, since there are no child bindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting with 32 is enough because every mask in executeBindings (63, 49, 50, 52,
            // 56) includes it.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        switch (localFieldID) {
            case 0:
                return onSubmitEnabledChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldID);

            case 1:
                return onEditableChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldID);

            case 2:
                return onBankChanged((androidx.lifecycle.LiveData<String>) object, fieldID);

            case 3:
                return onPaymentChanged((androidx.lifecycle.LiveData<DebitAuthorization>) object, fieldID);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 27, the view model, is accepted; any other id returns false.
        boolean isVariableSet = true;
        if (27 == variableId) {
            setViewModel((PaymentEditViewModel2) variable);
        } else {
            isVariableSet = false;
        }
        return isVariableSet;
    }

    public void setViewModel(PaymentEditViewModel2 viewModel) {
        // Bit 16 is in every mask, so a new view model causes all four LiveData to be re-read and
        // re-registered.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock lets changes made during this pass set bits for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean submitEnabled = false;
        boolean editable = false;
        String title = null;
        String targetPaymentLabel = null;
        String iban = null;
        String bankName = null;
        String zipCity = null;
        String streetLine = null;
        String paymentMethodLabel = null;
        String bankTypeLabel = null;

        PaymentEditViewModel2 viewModel = this.mViewModel;
        // Bits 1, 2, 4 and 8 track the observed LiveData, 16 the view model, 32 a full rebind.
        long fieldMask = dirtyFlags & 63;
        if (fieldMask != 0) {
            // 49 is 32|16|1. Example: a change from getLoading sets only bit 1, so this block and
            // the progress bar update run while the other three blocks are skipped.
            if ((dirtyFlags & 49) != 0) {
                LiveData submitEnabledLiveData;
                if (viewModel != null) {
                    submitEnabledLiveData = viewModel.getLoading();
                } else {
                    submitEnabledLiveData = null;
                }
                updateLiveDataRegistration(0, submitEnabledLiveData);
                // safeUnbox maps a null Boolean to false, so the progress bar is hidden when there
                // is no value.
                submitEnabled = safeUnbox(
                        submitEnabledLiveData != null ? (Boolean) submitEnabledLiveData.getValue() : null);
            }
            if ((dirtyFlags & 50) != 0) {
                LiveData editableLiveData;
                if (viewModel != null) {
                    editableLiveData = viewModel.getSubmitEnabled();
                } else {
                    editableLiveData = null;
                }
                updateLiveDataRegistration(1, editableLiveData);
                editable = safeUnbox(editableLiveData != null ? (Boolean) editableLiveData.getValue() : null);
            }
            if ((dirtyFlags & 52) != 0) {
                LiveData titleLiveData;
                if (viewModel != null) {
                    titleLiveData = viewModel.getTitle();
                } else {
                    titleLiveData = null;
                }
                updateLiveDataRegistration(2, titleLiveData);
                if (titleLiveData != null) {
                    title = (String) titleLiveData.getValue();
                }
            }
            // 56 is 32|16|8: the authorization slot plus view model and full rebinds.
            if ((dirtyFlags & 56) != 0) {
                LiveData paymentLiveData;
                if (viewModel != null) {
                    paymentLiveData = viewModel.getAuthorization();
                } else {
                    paymentLiveData = null;
                }
                updateLiveDataRegistration(3, paymentLiveData);
                DebitAuthorization payment = null;
                if (paymentLiveData != null) {
                    payment = (DebitAuthorization) paymentLiveData.getValue();
                }
                // Each missing link (authorization, zahler, bank details, address) leaves the
                // strings further down the chain null, which clears those text views.
                DebitZahler zahler;
                if (payment != null) {
                    zahler = payment.getZahler();
                } else {
                    zahler = null;
                }
                TargetPayment targetPayment = null;
                DebitBankDetails bankDetails = null;
                if (zahler != null) {
                    targetPayment = zahler.getTargetPayment();
                    bankDetails = zahler.getBankDetails();
                }
                // The formatter is called even when targetPayment is null.
                targetPaymentLabel = TextFormatter.targetPaymentLabel(getRoot().getContext(), targetPayment);
                PaymentAddressView bankAddress = null;
                BankType bankType = null;
                if (bankDetails != null) {
                    iban = bankDetails.getIban();
                    bankName = bankDetails.getBankName();
                    bankAddress = bankDetails.getAddress();
                    bankType = bankDetails.getBankType();
                }
                if (bankAddress != null) {
                    zipCity = bankAddress.getZipCity();
                    streetLine = bankAddress.getStreetLine();
                }
                // The same bankType, possibly null, feeds both the payment method title and the
                // bank type label.
                paymentMethodLabel = TextFormatter.paymentMethodTitle(getRoot().getContext(), bankType);
                bankTypeLabel = TextFormatter.bankTypeLabel(getRoot().getContext(), bankType);
            }
        }
        if ((dirtyFlags & 49) != 0) {
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(progressBar, submitEnabled);
        }
        // Each detail string goes to the view listed here, for example bankName to titleView and
        // iban to noteView.
        if ((dirtyFlags & 56) != 0) {
            TextViewBindingAdapter.setText(titleView, bankName);
            TextViewBindingAdapter.setText(dateView, bankTypeLabel);
            TextViewBindingAdapter.setText(noteView, iban);
            TextViewBindingAdapter.setText(labelView, paymentMethodLabel);
            TextViewBindingAdapter.setText(valueView, zipCity);
            TextViewBindingAdapter.setText(footerView, streetLine);
            TextViewBindingAdapter.setText(buttonView, targetPaymentLabel);
        }
        if ((dirtyFlags & 52) != 0) {
            TextViewBindingAdapter.setText(amountView, title);
        }
        // The footer's visibility (mask 50) and its text (mask 56) update independently, so a
        // change to one leaves the other as last set.
        if ((dirtyFlags & 50) != 0) {
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(footerView, editable);
        }
    }
}
