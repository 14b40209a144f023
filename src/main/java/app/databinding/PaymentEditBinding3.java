/*
 * Binds a payment edit screen to an ExkassoPaymentEditViewModel. Four LiveData values drive a
 * progress bar, an alert bar, four texts for bank type, financial institution, IBAN and account
 * holder, and two texts for address lines. Each change sets a bit in mDirtyFlags (0x1 loading, 0x2
 * inkasso info, 0x4 address2, 0x8 alert, 0x10 view model, 0x20 invalidate) and asks for a rebind.
 * executeBindings takes and clears the bits under a lock, re-registers and reads only the LiveData
 * groups whose masks are hit, then writes the matching views. Each text is paired with a null
 * check passed to setVisibleOrGone.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.order.ExkassoChangeWrapper;
import app.payer.PaymentAddressView;
import ch.pelsanix.mobile.myhelsana.data.auftrag.ExkassoDto;
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.BankType;
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.ExkassoPaymentEditViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;

public class PaymentEditBinding3 extends PaymentEditBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two views are located by id, at indices 9 and 10, after the nine tagged views at indices 0
     * to 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.labelAccount, 9);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.labelAccountHolder, 10);
    }
    /**
     * The root RelativeLayout is held in this class rather than passed to the base constructor.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public PaymentEditBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills eleven slots: nine tagged views and the two found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PaymentEditBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots, matching the four cases in onFieldChange.
        super(bindingComponent, root, 4
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[3]
            , (ch.pelsanix.mobile.myhelsana.main.shared.AlertBar) bindings[1]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[7]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[5]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[4]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[9]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[10]
            , (android.widget.ProgressBar) bindings[2]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[6]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[8]
            );
        this.titleText.setTag(null);
        this.alertBar.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The field must be assigned before its tag can be cleared.
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.hintText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every group mask (0x31, 0x32, 0x34 and 0x38), so setting it alone
                // makes the next pass refresh every view.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 27 is the view model
        if (27 == variableId) {
            // A value of another type makes the cast throw. Other variable ids return false and
            // change nothing.
            setPaymentViewModel((ExkassoPaymentEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x10, which is also in every group mask, so a new or null view model causes all four
     * slots to be re-registered and re-read.
     */
    public void setPaymentViewModel(@Nullable ExkassoPaymentEditViewModel PaymentViewModel) {
        this.viewModel = PaymentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The slot number picks the handler. Each handler sets its bit only for fieldId 0, so
        // other notifications cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeInkassoInfo((androidx.lifecycle.LiveData<ExkassoChangeWrapper>) object, fieldId);
            case 2 :
                return onChangeAddress((androidx.lifecycle.LiveData<PaymentAddressView>) object, fieldId);
            case 3 :
                return onChangeAlert((androidx.lifecycle.LiveData<AlertBar.AlertState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.LiveData<Boolean> View1Value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeInkassoInfo(androidx.lifecycle.LiveData<ExkassoChangeWrapper> View2Value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAddress(androidx.lifecycle.LiveData<PaymentAddressView> View3Value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAlert(androidx.lifecycle.LiveData<AlertBar.AlertState> View4Value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The locked copy-and-clear keeps a change that arrives mid-pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String streetLine = null;
        java.lang.String accountHolder = null;
        boolean hasStreetLine = false;
        boolean hasBankType = false;
        java.lang.String zipCity = null;
        java.lang.String bankTypeLabel = null;
        boolean hasFinancialInstitution = false;
        LiveData<AlertBar.AlertState> viewModelAlert = null;
        LiveData<PaymentAddressView> viewModelAddress2 = null;
        java.lang.String financialInstitution = null;
        boolean hasAccountHolder = false;
        boolean viewModelLoadingValue = false;
        boolean hasZipCity = false;
        BankType bankType = null;
        ExkassoDto exkasso = null;
        LiveData<Boolean> viewModelLoading = null;
        ExkassoPaymentEditViewModel viewModel = PaymentEditBinding3.this.viewModel;
        java.lang.Boolean viewModelLoadingValueBoxed = null;
        AlertBar.AlertState viewModelAlertValue = null;
        java.lang.String exkassoGetIban = null;
        PaymentAddressView viewModelAddress2Value = null;
        LiveData<ExkassoChangeWrapper> viewModelInkassoInfo = null;
        ExkassoChangeWrapper viewModelInkassoInfoValue = null;
        boolean hasIban = false;

        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 is loading 0x1 plus view model 0x10 plus invalidate 0x20. A missing view model,
            // LiveData or value unboxes to false for the progress bar.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                updateLiveDataRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingValueBoxed = viewModelLoading.getValue();
                }

                    // read safeUnbox(viewModel.loading.getValue())
                    viewModelLoadingValue = ViewDataBinding.safeUnbox(viewModelLoadingValueBoxed);
            }
            // For example, when only inkassoInfo fires, dirtyFlags is 0x2. 0x2 & 0x32 is nonzero,
            // while 0x2 & 0x31, 0x34 and 0x38 are all zero, so this group and the four bank texts
            // are the only work done.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inkassoInfo
                        viewModelInkassoInfo = viewModel.getInkassoInfo();
                    }
                updateLiveDataRegistration(1, viewModelInkassoInfo);

                if (viewModelInkassoInfo != null) {
                    // read viewModel.inkassoInfo.getValue()
                    viewModelInkassoInfoValue = viewModelInkassoInfo.getValue();
                }

                // Each link in the chain from view model to LiveData to wrapper to exkasso may be
                // null. A null anywhere leaves all four exkasso fields null.
                if (viewModelInkassoInfoValue != null) {
                    // read viewModel.inkassoInfo.getValue().exkasso
                    exkasso = viewModelInkassoInfoValue.getExkasso();
                }

                if (exkasso != null) {
                    // read viewModel.inkassoInfo.getValue().exkasso.accountHolder
                    accountHolder = exkasso.getAccountHolder();
                    // read viewModel.inkassoInfo.getValue().exkasso.bankType
                    bankType = exkasso.getBankType();
                    // read viewModel.inkassoInfo.getValue().exkasso.iban
                    exkassoGetIban = exkasso.getIban();
                    // read viewModel.inkassoInfo.getValue().exkasso.financialInstitution
                    financialInstitution = exkasso.getFinancialInstitution();
                }

                    // Each has flag is a plain null check on its field, and it later becomes the
                    // visibility argument for that field's text.
                    hasAccountHolder = (accountHolder) != (null);

                    // read TextFormatter.bankTypeLabel(root context, viewModel.inkassoInfo.getValue().exkasso.bankType)
                    bankTypeLabel = ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.bankTypeLabel(
                        getRoot().getContext(), bankType
                    );

                    // bankTypeLabel above is computed even when bankType is null; hasBankType
                    // decides titleText's visibility on its own.
                    hasBankType = (bankType) != (null);
                    hasIban = (exkassoGetIban) != (null);
                    hasFinancialInstitution = (financialInstitution) != (null);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address2
                        viewModelAddress2 = viewModel.getAddress2();
                    }
                updateLiveDataRegistration(2, viewModelAddress2);

                if (viewModelAddress2 != null) {
                    // read viewModel.address2.getValue()
                    viewModelAddress2Value = viewModelAddress2.getValue();
                }

                // With no address value, both lines stay null and both has flags stay false.
                if (viewModelAddress2Value != null) {
                    // read viewModel.address2.getValue().zipCity
                    zipCity = viewModelAddress2Value.getZipCity();
                    // read viewModel.address2.getValue().streetLine
                    streetLine = viewModelAddress2Value.getStreetLine();
                }

                    hasZipCity = zipCity != null;
                    hasStreetLine = streetLine != null;
            }
            // 0x38 is alert 0x8 plus 0x10 plus 0x20. The alert value is passed on unchanged,
            // possibly null.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alert
                        viewModelAlert = viewModel.getAlert();
                    }
                updateLiveDataRegistration(3, viewModelAlert);

                if (viewModelAlert != null) {
                    // read viewModel.alert.getValue()
                    viewModelAlertValue = viewModelAlert.getValue();
                }
            }
        }
        // Writes all four exkasso-derived texts together, each with its own null check. titleText
        // gets the bank type label, dateText the financial institution, statusText the IBAN and
        // footerText the account holder.
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, bankTypeLabel);
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.titleText, hasBankType);
            TextViewBindingAdapter.setText(this.dateText, financialInstitution);
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.dateText, hasFinancialInstitution);
            TextViewBindingAdapter.setText(this.statusText, exkassoGetIban);
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.statusText, hasIban);
            TextViewBindingAdapter.setText(this.footerText, accountHolder);
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.footerText, hasAccountHolder);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setAlertState(this.alertBar, viewModelAlertValue);
        }
        // amountText shows zipCity and hintText shows streetLine, both taken from address2.
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, zipCity);
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.amountText, hasZipCity);
            TextViewBindingAdapter.setText(this.hintText, streetLine);
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.hintText, hasStreetLine);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The progress bar's visibility follows the unboxed loading value.
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.progressBar, viewModelLoadingValue);
        }
    }
    /**
     * The field starts with every bit set; the constructor's invalidateAll replaces that with
     * 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.inkassoInfo
        flag 2 (0x4L): viewModel.address2
        flag 3 (0x8L): viewModel.alert
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
