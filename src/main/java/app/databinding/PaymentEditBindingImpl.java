/*
 * Binds a payment-edit form to a PaymentEditViewModel. It hands the view model's form-field
 * objects to nine included child bindings, shows the alert bar state, and passes two Boolean
 * LiveData values to the content container and button layout. The observed LiveData sit in
 * numbered slots whose handlers set bits in dirtyFlags. executeBindings takes and clears those
 * bits under the lock, updates only the affected views, then runs each child's own pending work.
 * Invalidation, pending checks and the lifecycle owner all go down to the same nine children, so
 * parent and children rebind as one unit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentEditViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.myPelsanix.R;

/**
 * PaymentEditBinding
 **/
public class PaymentEditBindingImpl extends PaymentEditBinding4 {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // Describes the included layouts, sized 16 to match mapBindings. The view at index 2 holds
        // a checkbox layout placed at 5, index 3 holds six form-field layouts at 6 to 11, and
        // index 4 holds two more at 12 and 13.
        includes = new ViewDataBinding.IncludedLayouts(16);
        includes.setIncludes(2, new String[]{"checkbox"}, new int[]{5}, new int[]{R.layout.checkbox});
        includes.setIncludes(3, new String[]{"formfield_edittext", "formfield_edittext", "formfield_edittext", "formfield_edittext", "formfield_edittext", "formfield_edittext"}, new int[]{6, 7, 8, 9, 10, 11}, new int[]{R.layout.formfield_edittext, R.layout.formfield_edittext, R.layout.formfield_edittext, R.layout.formfield_edittext, R.layout.formfield_edittext, R.layout.formfield_edittext});
        includes.setIncludes(4, new String[]{"formfield_edittext", "formfield_edittext"}, new int[]{12, 13}, new int[]{R.layout.formfield_edittext, R.layout.formfield_edittext});
        // Views found only by resource id: the form at 14 and the choose-person container at 15.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.form, 14);
        viewsWithIds.put(R.id.choosePersonContainer, 15);
    }

    // views
    private final RelativeLayout rootLayout;
    // status bit map fields
    private long dirtyFlags = -1;
    /**
     * Kept only in this class: contentContainer at index 2 gets the payerLoaded flag, and
     * buttonContainer at index 3 holds the six included form fields.
     */
    private final LinearLayout contentContainer;
    private final LinearLayout buttonContainer;

    /**
     * mapBindings fills a 16-slot array from the tagged views, the included layouts and the
     * id-mapped views, which the private constructor unpacks.
     */
    public PaymentEditBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding
                .mapBindings(bindingComponent, view, 16, includes, viewsWithIds));
    }

    @SuppressWarnings("unchecked")
    private PaymentEditBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // There are 12 observable slots, 0 to 11, one per case in onFieldChange. Each cast must
        // match the type mapBindings placed at that index. The account's fields (IBAN, bank, street,
        // number, zip, city: slots 6-11) are shown always; the other holder's names (12, 13) only
        // when another holder is chosen.
        super(bindingComponent, view, 12
                , (BaseFormFieldBinding) bindings[6], (AlertBar) bindings[1], (LinearLayout) bindings[15], (LinearLayout) bindings[14], (BaseFormFieldBinding) bindings[12]
                , (BaseFormFieldBinding) bindings[13], (CheckboxBinding) bindings[5], (BaseFormFieldBinding) bindings[7], (LinearLayout) bindings[4], (BaseFormFieldBinding) bindings[10], (BaseFormFieldBinding) bindings[11], (BaseFormFieldBinding) bindings[8], (BaseFormFieldBinding) bindings[9]);
        // Each child is registered as contained in this binding, so its rebind requests go through
        // this one and its work runs in the executeBindingsOn calls at the end of this class's
        // pass.
        setContainedBinding(this.firstField);
        this.alertBar.setTag(null);
        setContainedBinding(this.fifthField);
        setContainedBinding(this.fourthField);
        setContainedBinding(this.secondField);
        // The root, the content container and the button container are not held by the base class,
        // so they are taken from indices 0, 2 and 3 here and their binding tags are cleared.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentContainer = (LinearLayout) bindings[2];
        this.contentContainer.setTag(null);
        this.buttonContainer = (LinearLayout) bindings[3];
        this.buttonContainer.setTag(null);
        setContainedBinding(this.seventhField);
        setContainedBinding(this.sixthField);
        setContainedBinding(this.spinnerField);
        this.buttonLayout.setTag(null);
        setContainedBinding(this.submitButton);
        setContainedBinding(this.thirdField);
        setRootTag(view);
        // Sets the invalidate-all bit, invalidates every child and schedules the first pass.
        invalidateAll();
    }

    /**
     * Slot 11 handler: field id 0 sets 0x800 and asks for a rebind, and other field ids are
     * ignored. The handlers below have the same shape, each with its own bit.
     */
    private boolean onChangeAmountField(BaseFormFieldBinding viewModelAmountField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDateField(BaseFormFieldBinding viewModelDateField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCheckBox(CheckboxBinding viewModelActiveCheckBox, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIbanField(BaseFormFieldBinding viewModelIbanField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNameField(BaseFormFieldBinding viewModelAccountHolderLastNameField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStreetField(BaseFormFieldBinding viewModelAccountHolderStreetField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeZipField(BaseFormFieldBinding viewModelAccountHolderZipField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCityField(BaseFormFieldBinding viewModelAccountHolderCityField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 handler for the alert bar LiveData. Bit 0x400 is tested by the 0x3400 branches.
     */
    private boolean onChangeAlertState(androidx.lifecycle.LiveData<AlertBar.AlertState> viewModelAlertBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 handler. executeBindings registers payerLoaded in this slot, so its changes set 0x2,
     * the bit the 0x3002 branches test for the content container.
     */
    private boolean onChangeSaveEnabled(androidx.lifecycle.MutableLiveData<Boolean> viewModelSaveEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 handler. accountHolderRequired is registered here, and the 0x8 it sets drives the
     * button layout through the 0x3008 branches.
     */
    private boolean onChangeBusy(androidx.lifecycle.MutableLiveData<Boolean> viewModelBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleField(BaseFormFieldBinding viewModelTitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * True if this binding has unapplied bits or any child has pending work; the checks stop at
     * the first child that reports true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (firstField.hasPendingBindings()) {
            return true;
        }
        if (fifthField.hasPendingBindings()) {
            return true;
        }
        if (fourthField.hasPendingBindings()) {
            return true;
        }
        if (secondField.hasPendingBindings()) {
            return true;
        }
        if (seventhField.hasPendingBindings()) {
            return true;
        }
        if (sixthField.hasPendingBindings()) {
            return true;
        }
        if (spinnerField.hasPendingBindings()) {
            return true;
        }
        if (submitButton.hasPendingBindings()) {
            return true;
        }
        if (thirdField.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with 0x2000, a bit present in every mask of executeBindings. It then
     * invalidates every child before scheduling a single rebind, so the whole tree is redrawn in
     * one pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2000L;
        }
        firstField.invalidateAll();
        fifthField.invalidateAll();
        fourthField.invalidateAll();
        secondField.invalidateAll();
        seventhField.invalidateAll();
        sixthField.invalidateAll();
        spinnerField.invalidateAll();
        submitButton.invalidateAll();
        thirdField.invalidateAll();
        requestRebind();
    }

    /**
     * Maps a slot number to its handler. The casts assume the observable types placed in those
     * slots, so registering a different kind of object in a slot makes the cast throw.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleField((BaseFormFieldBinding) object, fieldId);
            case 1:
                return onChangeSaveEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeIbanField((BaseFormFieldBinding) object, fieldId);
            case 3:
                return onChangeBusy((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeNameField((BaseFormFieldBinding) object, fieldId);
            case 5:
                return onChangeCityField((BaseFormFieldBinding) object, fieldId);
            case 6:
                return onChangeDateField((BaseFormFieldBinding) object, fieldId);
            case 7:
                return onChangeStreetField((BaseFormFieldBinding) object, fieldId);
            case 8:
                return onChangeZipField((BaseFormFieldBinding) object, fieldId);
            case 9:
                return onChangeCheckBox((CheckboxBinding) object, fieldId);
            case 10:
                return onChangeAlertState((androidx.lifecycle.LiveData<AlertBar.AlertState>) object, fieldId);
            case 11:
                return onChangeAmountField((BaseFormFieldBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Passes the same owner to every child, so their LiveData observers follow the same lifecycle
     * as this binding's.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.firstField.setLifecycleOwner(lifecycleOwner);
        this.fifthField.setLifecycleOwner(lifecycleOwner);
        this.fourthField.setLifecycleOwner(lifecycleOwner);
        this.secondField.setLifecycleOwner(lifecycleOwner);
        this.seventhField.setLifecycleOwner(lifecycleOwner);
        this.sixthField.setLifecycleOwner(lifecycleOwner);
        this.spinnerField.setLifecycleOwner(lifecycleOwner);
        this.submitButton.setLifecycleOwner(lifecycleOwner);
        this.thirdField.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 27 is the id of the view model variable
        if (27 == variableId) {
            setViewModel((PaymentEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model and sets 0x1000, which every branch of executeBindings includes, then
     * notifies property 27 and schedules a rebind. With null, the next pass hands null to every
     * child and false to both containers.
     */
    public void setViewModel(PaymentEditViewModel viewModel) {
        this.mPaymentEditViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Copies and zeroes dirtyFlags under the lock, then recomputes only what the set bits need.
     * Bits are 0x2 payerLoaded (slot 1), 0x8 accountHolderRequired (slot 3), 0x400 alert bar (slot
     * 10), 0x1000 view model and 0x2000 invalidate all; 0x340a is their union. Example:
     * payerLoaded emitting gives 0x2, so only the 0x3002 branches run and the form fields are not
     * reassigned.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentEditViewModel mPaymentEditViewModel = this.mPaymentEditViewModel;
        ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState paymentEditViewModelAlertBarValue = null;

        ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField paymentEditViewModelFirstNameField = null;
        boolean paymentEditViewModelAndroidxDatabindingViewDataBindingSafeUnboxPaymentEditViewModelPayerLoadedValue = false;
        boolean paymentEditViewModelAccountHolderRequiredAndroidxDatabindingViewDataBindingSafeUnboxPaymentEditViewModelAccountHolderRequiredValue = false;
        ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField paymentEditViewModelZipField = null;
        ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField paymentEditViewModelLastNameField = null;
        ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField paymentEditViewModelHouseNumberField = null;
        androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState> paymentEditViewModelAlertBar = null;
        ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField paymentEditViewModelBankNameField = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> paymentEditViewModelPayerLoaded = null;
        ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField paymentEditViewModelIbanField = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> paymentEditViewModelAccountHolderRequired1 = null;
        ch.pelsanix.mobile.myhelsana.main.shared.formfields.CheckableFormField paymentEditViewModelPayerOption = null;
        ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField paymentEditViewModelCityField = null;
        ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField paymentEditViewModelStreetField = null;

        if ((dirtyFlags & 0x340aL) != 0) {


            // Form-field objects are re-read only when the view model is replaced or everything is
            // invalidated.
            if ((dirtyFlags & 0x3000L) != 0) {

                if (mPaymentEditViewModel != null) {
                    // read mPaymentEditViewModel.firstNameField
                    paymentEditViewModelFirstNameField = mPaymentEditViewModel.getFirstNameField();
                    // read mPaymentEditViewModel.zipField
                    paymentEditViewModelZipField = mPaymentEditViewModel.getZipField();
                    // read mPaymentEditViewModel.bankNameField
                    paymentEditViewModelBankNameField = mPaymentEditViewModel.getBankNameField();
                    // read mPaymentEditViewModel.lastNameField
                    paymentEditViewModelLastNameField = mPaymentEditViewModel.getLastNameField();
                    // read mPaymentEditViewModel.streetField
                    paymentEditViewModelStreetField = mPaymentEditViewModel.getStreetField();
                    // read mPaymentEditViewModel.payerOption
                    paymentEditViewModelPayerOption = mPaymentEditViewModel.getPayerOption();
                    // read mPaymentEditViewModel.houseNumberField
                    paymentEditViewModelHouseNumberField = mPaymentEditViewModel.getHouseNumberField();
                    // read mPaymentEditViewModel.cityField
                    paymentEditViewModelCityField = mPaymentEditViewModel.getCityField();
                    // read mPaymentEditViewModel.ibanField
                    paymentEditViewModelIbanField = mPaymentEditViewModel.getIbanField();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                if (mPaymentEditViewModel != null) {
                    // read mPaymentEditViewModel.payerLoaded
                    paymentEditViewModelPayerLoaded = mPaymentEditViewModel.getPayerLoaded();
                }
                // Registers payerLoaded in slot 1, replacing any earlier LiveData there. With no
                // view model this registers null and drops the observer.
                updateLiveDataRegistration(1, paymentEditViewModelPayerLoaded);


                // read ViewDataBinding.safeUnbox(mPaymentEditViewModel.payerLoaded.getValue())
                paymentEditViewModelAndroidxDatabindingViewDataBindingSafeUnboxPaymentEditViewModelPayerLoadedValue = ViewDataBinding.safeUnbox(paymentEditViewModelPayerLoaded != null ? paymentEditViewModelPayerLoaded.getValue() : null);
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                if (mPaymentEditViewModel != null) {
                    // read mPaymentEditViewModel.accountHolderRequired
                    paymentEditViewModelAccountHolderRequired1 = mPaymentEditViewModel.getAccountHolderRequired();
                }
                // accountHolderRequired goes in slot 3, and safeUnbox turns a missing value into
                // false.
                updateLiveDataRegistration(3, paymentEditViewModelAccountHolderRequired1);


                // read ViewDataBinding.safeUnbox(mPaymentEditViewModel.accountHolderRequired.getValue())
                paymentEditViewModelAccountHolderRequiredAndroidxDatabindingViewDataBindingSafeUnboxPaymentEditViewModelAccountHolderRequiredValue = ViewDataBinding.safeUnbox(paymentEditViewModelAccountHolderRequired1 != null ? paymentEditViewModelAccountHolderRequired1.getValue() : null);
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                if (mPaymentEditViewModel != null) {
                    // read mPaymentEditViewModel.alertBar
                    paymentEditViewModelAlertBar = mPaymentEditViewModel.getAlertBar();
                }
                // The alert bar LiveData goes in slot 10, and its value, possibly null, is later
                // handed to setAlertState.
                updateLiveDataRegistration(10, paymentEditViewModelAlertBar);


                if (paymentEditViewModelAlertBar != null) {
                    // read mPaymentEditViewModel.alertBar.getValue()
                    paymentEditViewModelAlertBarValue = paymentEditViewModelAlertBar.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3000L) != 0) {

            // Each child gets its form-field object in this same pass, so the executeBindingsOn
            // calls below already see the new fields. submitButton receives the IBAN field and
            // spinnerField the payer option.
            this.firstField.setFormField(paymentEditViewModelFirstNameField);
            this.fifthField.setFormField(paymentEditViewModelCityField);
            this.fourthField.setFormField(paymentEditViewModelZipField);
            this.secondField.setFormField(paymentEditViewModelLastNameField);
            this.seventhField.setFormField(paymentEditViewModelHouseNumberField);
            this.sixthField.setFormField(paymentEditViewModelStreetField);
            this.spinnerField.setFormField(paymentEditViewModelPayerOption);
            this.submitButton.setFormField(paymentEditViewModelIbanField);
            this.thirdField.setFormField(paymentEditViewModelBankNameField);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setAlertState(this.alertBar, paymentEditViewModelAlertBarValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            // Gets the unboxed payerLoaded flag, which is false when the value or the view model
            // is missing.
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.contentContainer, paymentEditViewModelAndroidxDatabindingViewDataBindingSafeUnboxPaymentEditViewModelPayerLoadedValue);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.buttonLayout, paymentEditViewModelAccountHolderRequiredAndroidxDatabindingViewDataBindingSafeUnboxPaymentEditViewModelAccountHolderRequiredValue);
        }
        // Runs each child's pending bindings after this binding's own updates, so values set above
        // are applied before the pass ends.
        executeBindingsOn(firstField);
        executeBindingsOn(fifthField);
        executeBindingsOn(fourthField);
        executeBindingsOn(secondField);
        executeBindingsOn(seventhField);
        executeBindingsOn(sixthField);
        executeBindingsOn(spinnerField);
        executeBindingsOn(submitButton);
        executeBindingsOn(thirdField);
    }

}
