/*
 * Binds a PaymentEditViewModel3 to a payment-edit screen made of a refresh layout, a loading
 * status view, an alert bar, scrolling containers and nine included form-field bindings. Setting
 * the model, or a change in one of its four observed LiveData (view state, alerts, the
 * other-account-holder flag and the invalid-IBAN flag), sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears those bits, re-reads only the values whose mask matches
 * and pushes them into the views and sections. It then runs the sections' own pending bindings.
 * invalidateAll and setLifecycleOwner are forwarded to every section so they stay in step with
 * this binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.myPelsanix.R;

public class PaymentEditBinding extends PaymentEditBinding13  {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // sIncludes has 16 slots, one per bound view. The view at index 3 hosts seven included
        // layouts: six formfield_edittext at indices 5 to 10 and one formfield_checkbox at 13. The
        // view at index 4 hosts two formfield_edittext at 11 and 12. The name, index and resource
        // arrays must stay aligned position by position.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(3,
            new String[] {"formfield_edittext", "formfield_edittext", "formfield_edittext", "formfield_edittext", "formfield_edittext", "formfield_edittext", "formfield_checkbox"},
            new int[] {5, 6, 7, 8, 9, 10, 13},
            new int[] {R.layout.formfield_edittext, R.layout.formfield_edittext, R.layout.formfield_edittext, R.layout.formfield_edittext, R.layout.formfield_edittext, R.layout.formfield_edittext, R.layout.formfield_checkbox});
        sIncludes.setIncludes(4,
            new String[] {"formfield_edittext", "formfield_edittext"},
            new int[] {11, 12},
            new int[] {R.layout.formfield_edittext, R.layout.formfield_edittext});
        // Views that have an id but no binding expression take the last two slots: scrollView goes
        // to 14 and accountHolderContainer to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 14);
        sViewsWithIds.put(R.id.accountHolderContainer, 15);
    }
    public PaymentEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills a 16-entry array in the slot order
        // declared above. The private constructor then casts each slot to its view or binding
        // type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PaymentEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 is the count of observable local field ids, 0 through 12, that onFieldChange can
        // receive. It has to grow if another observed object is added.
        super(bindingComponent, root, 13
            , (android.widget.LinearLayout) bindings[15]
            , (ch.pelsanix.mobile.myhelsana.main.shared.AlertBar) bindings[2]
            , (BaseFormFieldBinding) bindings[8]
            , (BaseFormFieldBinding) bindings[6]
            , (BaseFormFieldBinding) bindings[11]
            , (FormCheckBoxBinding) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (BaseFormFieldBinding) bindings[5]
            , (BaseFormFieldBinding) bindings[12]
            , (ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (BaseFormFieldBinding) bindings[9]
            , (BaseFormFieldBinding) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (BaseFormFieldBinding) bindings[7]
            );
        // The tags that mapBindings used to locate these views are cleared once the views are
        // captured. Each section is attached with setContainedBinding, so a rebind it requests
        // goes through this binding.
        this.alertBar.setTag(null);
        this.setContainedBinding(this.firstSection);
        this.setContainedBinding(this.secondSection);
        this.setContainedBinding(this.thirdSection);
        this.setContainedBinding(this.actionsView);
        this.footerLayout.setTag(null);
        this.setContainedBinding(this.fourthSection);
        this.setContainedBinding(this.fifthSection);
        this.loadingStatus.setTag(null);
        this.scrollContent.setTag(null);
        this.setContainedBinding(this.sixthSection);
        this.setContainedBinding(this.seventhSection);
        this.refreshLayout.setTag(null);
        this.setContainedBinding(this.eighthSection);
        setRootTag(root);
        // mDirtyFlags starts as all ones from its initializer, which runs before this body.
        // invalidateAll then replaces it with 0x4000 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit, or failing that, if any of the
        // nine sections reports pending work of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.fourthSection.hasPendingBindings()) {
            return true;
        }
        if (this.secondSection.hasPendingBindings()) {
            return true;
        }
        if (this.eighthSection.hasPendingBindings()) {
            return true;
        }
        if (this.firstSection.hasPendingBindings()) {
            return true;
        }
        if (this.sixthSection.hasPendingBindings()) {
            return true;
        }
        if (this.seventhSection.hasPendingBindings()) {
            return true;
        }
        if (this.thirdSection.hasPendingBindings()) {
            return true;
        }
        if (this.fifthSection.hasPendingBindings()) {
            return true;
        }
        if (this.actionsView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because 0x4000 lies in every mask tested in
                // executeBindings. One full pass therefore covers any bits it overwrote.
                mDirtyFlags = 0x4000L;
        }
        // The sections are invalidated too, since this binding's pass only hands them form fields
        // and then runs their own pending bindings.
        this.fourthSection.invalidateAll();
        this.secondSection.invalidateAll();
        this.eighthSection.invalidateAll();
        this.firstSection.invalidateAll();
        this.sixthSection.invalidateAll();
        this.seventhSection.invalidateAll();
        this.thirdSection.invalidateAll();
        this.fifthSection.invalidateAll();
        this.actionsView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id n sets bit 1 << n, so id 6 sets 0x40 and id 12 sets 0x1000.
        // executeBindings registers LiveData under ids 1, 6, 9 and 12, and those cases must keep
        // this mapping or the wrong blocks rerun.
        switch (localFieldId) {
            case 0 :
                return onChangeClientNumberField((BaseFormFieldBinding) object, fieldId);
            case 1 :
                return onChangeData((androidx.lifecycle.LiveData<app.loadingstate.LoadingState>) object, fieldId);
            case 2 :
                return onChangeLastNameField((BaseFormFieldBinding) object, fieldId);
            case 3 :
                return onChangeIbanField((BaseFormFieldBinding) object, fieldId);
            case 4 :
                return onChangeLastNameField2((BaseFormFieldBinding) object, fieldId);
            case 5 :
                return onChangeInvoiceField((BaseFormFieldBinding) object, fieldId);
            case 6 :
                return onChangeMailingAddress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangePhoneField((BaseFormFieldBinding) object, fieldId);
            case 8 :
                return onChangeIbanInvalidFlag((FormCheckBoxBinding) object, fieldId);
            case 9 :
                return onChangePopUpWithInvalidIban((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeFirstNameField((BaseFormFieldBinding) object, fieldId);
            case 11 :
                return onChangeFirstNameField2((BaseFormFieldBinding) object, fieldId);
            case 12 :
                return onChangeAlerts((androidx.lifecycle.MutableLiveData<ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClientNumberField(BaseFormFieldBinding ClientNumberField, int fieldId) {
        // Like every handler below, this reacts only to fieldId 0 and returns false for any other
        // id, so no rebind is requested for those.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIbanField(BaseFormFieldBinding IbanField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInvoiceField(BaseFormFieldBinding InvoiceField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMailingAddress(androidx.lifecycle.LiveData<java.lang.Boolean> MailingAddress, int fieldId) {
        // The LiveData under id 6 is isOtherAccountHolder(). Its bit 0x40 matches only mask
        // 0x6040, whose blocks re-read the flag and toggle scrollContent.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(androidx.lifecycle.LiveData<app.loadingstate.LoadingState> data, int fieldId) {
        // A LiveData change arrives with fieldId 0. Bit 0x2 falls only in mask 0x6002, so a new
        // view state re-reads getViewState() and updates loadingStatus without touching the form
        // sections.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneField(BaseFormFieldBinding PhoneField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLastNameField(BaseFormFieldBinding LastNameField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstNameField(BaseFormFieldBinding FirstNameField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstNameField2(BaseFormFieldBinding FirstNameField2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePopUpWithInvalidIban(androidx.lifecycle.LiveData<java.lang.Boolean> PopUpWithInvalidIban, int fieldId) {
        // Bit 0x200 matches only mask 0x6200, which re-reads getIbanInvalid() and shows or hides
        // the actionsView root.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLastNameField2(BaseFormFieldBinding LastNameField2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlerts(androidx.lifecycle.MutableLiveData<ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState> Alerts, int fieldId) {
        // Bit 0x1000 matches only mask 0x7000, which re-reads getAlerts() and pushes the current
        // AlertState into alertBar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIbanInvalidFlag(FormCheckBoxBinding IbanInvalidFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is set here first and then on all nine sections, so LiveData inside the
        // sections is observed with the same lifecycle as this binding's registrations.
        super.setLifecycleOwner(lifecycleOwner);
        this.fourthSection.setLifecycleOwner(lifecycleOwner);
        this.secondSection.setLifecycleOwner(lifecycleOwner);
        this.eighthSection.setLifecycleOwner(lifecycleOwner);
        this.firstSection.setLifecycleOwner(lifecycleOwner);
        this.sixthSection.setLifecycleOwner(lifecycleOwner);
        this.seventhSection.setLifecycleOwner(lifecycleOwner);
        this.thirdSection.setLifecycleOwner(lifecycleOwner);
        this.fifthSection.setLifecycleOwner(lifecycleOwner);
        this.actionsView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 27 is accepted; any other id returns false so the caller knows the
        // variable is not part of this layout. A value of another type throws ClassCastException
        // at the cast.
        boolean variableSet = true;
        if (27 == variableId) {
            setPaymentViewModel((ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentEditViewModel3) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPaymentViewModel(ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentEditViewModel3 paymentViewModel) {
        this.mViewModel = paymentViewModel;
        synchronized(this) {
            // 0x2000 lies in every mask. A new model therefore makes the next pass call all
            // getters again and move each LiveData registration to the new model's objects.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets a fresh bit for the following pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentEditViewModel3 paymentViewModel = mViewModel;
        app.loadingstate.LoadingState dataGetValue = null;
        ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField paymentViewModelLastNameField2 = null;
        ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField paymentViewModelIbanField = null;
        ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField paymentViewModelFirstNameField2 = null;
        boolean otherAccountHolderFlagValue = false;
        ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState alertsGetValue = null;
        ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField paymentViewModelFirstNameField = null;
        androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState> alerts = null;
        androidx.lifecycle.LiveData<app.loadingstate.LoadingState> data = null;
        ch.pelsanix.mobile.myhelsana.main.shared.formfields.CheckableFormField paymentViewModelIbanInvalidFlag = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> otherAccountHolderFlag = null;
        java.lang.Boolean otherAccountHolderFlagGetValue = null;
        ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField paymentViewModelPhoneField = null;
        ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField paymentViewModelLastNameField = null;
        ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField paymentViewModelClientNumberField = null;
        ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField paymentViewModelInvoiceField = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> paymentViewModelIbanInvalid = null;
        java.lang.Boolean paymentViewModelIbanInvalidGetValue = null;

        boolean paymentViewModelIbanInvalidBooleanTrue = false;
        // Values are read first and written to views afterwards, each step gated by the same mask.
        // Example: with dirtyFlags 0x2, 0x2 & 0x6000 is 0 and this block is skipped, while 0x2 &
        // 0x6002 is 2 and the view-state block runs. A null model leaves all nine fields null.
        if ((dirtyFlags & 0x6000L) != 0) {


                if (paymentViewModel != null) {
                    paymentViewModelPhoneField = paymentViewModel.getFirstNameField();
                    paymentViewModelIbanField = paymentViewModel.getZipField();
                    paymentViewModelIbanInvalidFlag = paymentViewModel.getAbroadFeesField();
                    paymentViewModelLastNameField = paymentViewModel.getBankNameField();
                    paymentViewModelInvoiceField = paymentViewModel.getStreetField();
                    paymentViewModelFirstNameField2 = paymentViewModel.getLastNameField();
                    paymentViewModelFirstNameField = paymentViewModel.getHouseNumberField();
                    paymentViewModelLastNameField2 = paymentViewModel.getCityField();
                    paymentViewModelClientNumberField = paymentViewModel.getIbanField();
                }
        }
        if ((dirtyFlags & 0x6002L) != 0) {


                if (paymentViewModel != null) {
                    // read paymentViewModel.viewState
                    data = paymentViewModel.getViewState();
                }
                // Registration runs even when data is null. Registering null drops the previous
                // observer and a new object replaces it, so id 1 follows the current model's
                // viewState.
                updateLiveDataRegistration(1, data);


                if (data != null) {
                    // read paymentViewModel.viewState.getValue()
                    dataGetValue = data.getValue();
                }
        }
        if ((dirtyFlags & 0x6040L) != 0) {


                if (paymentViewModel != null) {
                    // read paymentViewModel.otherAccountHolderFlag
                    otherAccountHolderFlag = paymentViewModel.isOtherAccountHolder();
                }
                updateLiveDataRegistration(6, otherAccountHolderFlag);


                if (otherAccountHolderFlag != null) {
                    // read paymentViewModel.otherAccountHolderFlag.getValue()
                    otherAccountHolderFlagGetValue = otherAccountHolderFlag.getValue();
                }


                // safeUnbox turns a null Boolean into false, so a missing model or an unset value
                // passes false to setVisibleOrGone.
                otherAccountHolderFlagValue = androidx.databinding.ViewDataBinding.safeUnbox(otherAccountHolderFlagGetValue);
        }
        if ((dirtyFlags & 0x6200L) != 0) {


                if (paymentViewModel != null) {
                    // read paymentViewModel.ibanInvalid
                    paymentViewModelIbanInvalid = paymentViewModel.getIbanInvalid();
                }
                updateLiveDataRegistration(9, paymentViewModelIbanInvalid);


                if (paymentViewModelIbanInvalid != null) {
                    // read paymentViewModel.ibanInvalid.getValue()
                    paymentViewModelIbanInvalidGetValue = paymentViewModelIbanInvalid.getValue();
                }


                // As above, a null or missing value becomes false before it reaches the
                // actionsView visibility.
                paymentViewModelIbanInvalidBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(paymentViewModelIbanInvalidGetValue);
        }
        if ((dirtyFlags & 0x7000L) != 0) {


                if (paymentViewModel != null) {
                    // read paymentViewModel.alerts
                    alerts = paymentViewModel.getAlerts();
                }
                // Registering under id 12 makes each emitted AlertState go through onChangeAlerts
                // and set 0x1000.
                updateLiveDataRegistration(12, alerts);


                if (alerts != null) {
                    // read paymentViewModel.alerts.getValue()
                    alertsGetValue = alerts.getValue();
                }
        }


        if ((dirtyFlags & 0x7000L) != 0) {

                // alertsGetValue is null when the model or its current value is missing, and it is
                // passed to the adapter unchanged.
                ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setAlertState(this.alertBar, alertsGetValue);
        }
        if ((dirtyFlags & 0x6000L) != 0) {

                // Follow the getters, not the local names. firstSection gets getCityField(),
                // secondSection getBankNameField(), thirdSection getFirstNameField(),
                // fourthSection getIbanField(), fifthSection getLastNameField(), sixthSection
                // getStreetField(), seventhSection getHouseNumberField(), eighthSection
                // getZipField(), and actionsView gets getAbroadFeesField().
                this.firstSection.setFormField(paymentViewModelLastNameField2);
                this.secondSection.setFormField(paymentViewModelLastNameField);
                this.thirdSection.setFormField(paymentViewModelPhoneField);
                this.actionsView.setFormField(paymentViewModelIbanInvalidFlag);
                this.fourthSection.setFormField(paymentViewModelClientNumberField);
                this.fifthSection.setFormField(paymentViewModelFirstNameField2);
                this.sixthSection.setFormField(paymentViewModelInvoiceField);
                this.seventhSection.setFormField(paymentViewModelFirstNameField);
                this.eighthSection.setFormField(paymentViewModelIbanField);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

                // The target is the root of the included actionsView, so that whole section
                // follows the ibanInvalid value.
                ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.actionsView.getRoot(), paymentViewModelIbanInvalidBooleanTrue);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

                // dataGetValue stays null when there is no model or no current state, and it is
                // passed on as is.
                ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setViewState(this.loadingStatus, dataGetValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

                // A false flag, including one unboxed from null, is what scrollContent receives
                // here.
                ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.scrollContent, otherAccountHolderFlagValue);
        }
        // Sections run their pending bindings only after their form fields were set above, so new
        // fields are bound in this same pass and not on a later frame.
        executeBindingsOn(fourthSection);
        executeBindingsOn(secondSection);
        executeBindingsOn(eighthSection);
        executeBindingsOn(firstSection);
        executeBindingsOn(sixthSection);
        executeBindingsOn(seventhSection);
        executeBindingsOn(thirdSection);
        executeBindingsOn(fifthSection);
        executeBindingsOn(actionsView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clientNumberField
        flag 1 (0x2L): paymentViewModel.viewState
        flag 2 (0x4L): lastNameField
        flag 3 (0x8L): ibanField
        flag 4 (0x10L): lastNameField2
        flag 5 (0x20L): invoiceField
        flag 6 (0x40L): paymentViewModel.otherAccountHolderFlag
        flag 7 (0x80L): phoneField
        flag 8 (0x100L): ibanInvalidFlag
        flag 9 (0x200L): paymentViewModel.ibanInvalid
        flag 10 (0x400L): firstNameField
        flag 11 (0x800L): firstNameField2
        flag 12 (0x1000L): paymentViewModel.alerts
        flag 13 (0x2000L): paymentViewModel
        flag 14 (0x4000L): invalidate all
    flag mapping end*/
}
