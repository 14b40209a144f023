/*
 * Binds an address edit form to an AddressEditViewModel. setViewModel, a change in one of the ten
 * included child bindings, or a change in the swiss or alert LiveData each set a bit in
 * mDirtyFlags and ask for a rebind. executeBindings then reads and clears those bits under the
 * object lock, recomputes only the values whose mask is hit, and writes them to the alert bar, the
 * notice text, the two containers and the children. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each walk the same ten children, so the children are
 * reset, checked, given an owner and executed together with this layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.AddressUpdateReasonType;
import ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel.AddressChangeModel;
import ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel.AddressEditViewModel;
import ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel.CountryFormField;
import ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel.ValidityDateFormField;
import ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel.ZipCityFormFieldModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.CheckableFormField;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.FilterableFormField;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.SpinnerFormField;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField;
import ch.pelsanix.mobile.myhelsana.util.FormFieldCasts;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import app.partner.PartnerView;

/**
 * Fills the fields declared by AddressEditLayoutBinding from the mapped slot array and adds three
 * private container views that only this class touches.
 */
public class AddressEditBinding extends AddressEditLayoutBinding {

    /**
     * Tells mapBindings which included layouts sit under which parent slot, so each included
     * binding lands at a known slot index that the private constructor can cast.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to 16, matching the slot count passed to mapBindings; a slot index of 16 or more
        // would not fit.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Slot 2 hosts seven includes: three edit-text fields at slots 6–8, the checkbox at 9 and
        // spinners at 10, 14 and 15. The name, slot and layout arrays line up by position, so all
        // three must be edited together.
        sIncludes.setIncludes(2,
            new String[]{"formfield_edittext", "formfield_edittext", "formfield_edittext", "checkbox", "formfield_spinner", "formfield_spinner", "formfield_spinner"},
            new int[]{6, 7, 8, 9, 10, 14, 15},
            new int[]{ch.pelsanix.myPelsanix.R.layout.formfield_edittext, ch.pelsanix.myPelsanix.R.layout.formfield_edittext, ch.pelsanix.myPelsanix.R.layout.formfield_edittext,
                ch.pelsanix.myPelsanix.R.layout.checkbox, ch.pelsanix.myPelsanix.R.layout.formfield_spinner, ch.pelsanix.myPelsanix.R.layout.formfield_spinner, ch.pelsanix.myPelsanix.R.layout.formfield_spinner});
        // Slot 4 is frameContainer, which is visible only when the swiss value is true; it holds
        // the single autocomplete field at slot 11.
        sIncludes.setIncludes(4,
            new String[]{"formfield_autocompletetextview"},
            new int[]{11},
            new int[]{ch.pelsanix.myPelsanix.R.layout.formfield_autocompletetextview});
        // Slot 5 is linearContainer, which is visible only when the swiss value is false; it holds
        // the two edit-text fields at slots 12 and 13.
        sIncludes.setIncludes(5,
            new String[]{"formfield_edittext", "formfield_edittext"},
            new int[]{12, 13},
            new int[]{ch.pelsanix.myPelsanix.R.layout.formfield_edittext, ch.pelsanix.myPelsanix.R.layout.formfield_edittext});
        // No view is located by id; every slot is reached through the mapped tags or the includes
        // above.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Slot 4; executeBindings shows it when swiss is true and hides it otherwise.
     */
    @NonNull
    private final android.widget.FrameLayout frameContainer;
    /**
     * Slot 5; shown whenever swiss is false, and that includes the case where the LiveData or its
     * value is null.
     */
    @NonNull
    private final android.widget.LinearLayout linearContainer;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Maps the root's view tree into 16 slots, using sIncludes for the included layouts. The
     * private constructor then casts each slot to its view or binding type.
     */
    public AddressEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Slot indices here must match sIncludes and the layout. For example, slot 11 is the
     * autocomplete include under frameContainer and is cast to FormFieldBinding; a mismatch fails
     * with ClassCastException when the binding is built.
     */
    private AddressEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 12 must cover ids 0–11 used by onFieldChange and
        // updateLiveDataRegistration. A larger id would fall outside the listener slots.
        // Street, number and c/o (slots 6-8) sit in the form shown always; the free zip and city (12, 13)
        // in the container shown only for a foreign address.
        super(bindingComponent, root, 12
            , (AlertBar) bindings[1]
            , (BaseFormFieldBinding) bindings[13]
            , (BaseFormFieldBinding) bindings[6]
            , (SpinnerFieldBinding) bindings[10]
            , (LinearLayout) bindings[2]
            , (CheckboxBinding) bindings[9]
            , (SpinnerFieldBinding) bindings[15]
            , (BaseFormFieldBinding) bindings[7]
            , (BaseFormFieldBinding) bindings[12]
            , (FontTextView) bindings[3]
            , (SpinnerFieldBinding) bindings[14]
            , (BaseFormFieldBinding) bindings[8]
            , (FormFieldBinding) bindings[11]
            );
        // Clears the tags that mapBindings used to find the views owned by this binding.
        this.alertBar.setTag(null);
        // Marks each included binding as contained in this one, so its rebind requests go through
        // this binding.
        setContainedBinding(cityField);
        setContainedBinding(streetField);
        setContainedBinding(countryField);
        this.formLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameContainer = (android.widget.FrameLayout) bindings[4];
        this.frameContainer.setTag(null);
        this.linearContainer = (android.widget.LinearLayout) bindings[5];
        this.linearContainer.setTag(null);
        setContainedBinding(homeAddressField);
        setContainedBinding(homeNameSpinner);
        setContainedBinding(houseNumberField);
        setContainedBinding(zipField);
        this.noticeView.setTag(null);
        setContainedBinding(additionalSpinner);
        setContainedBinding(poBoxField);
        setContainedBinding(swissCheckBox);
        setRootTag(root);
        // Ends construction with a full rebind. invalidateAll replaces the initial -1 flags with
        // 0x2000, a bit that every mask in executeBindings tests.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs. The bit 0x2000 is in all four masks checked by executeBindings
     * (0x3c00, 0x3000, 0x3400, 0x3800), so the next pass recomputes everything and the dropped
     * bits add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000l;
        }
        // The children keep their own flags, separate from mDirtyFlags, so each one is invalidated
        // on its own before a single rebind is requested.
        houseNumberField.invalidateAll();
        zipField.invalidateAll();
        cityField.invalidateAll();
        homeAddressField.invalidateAll();
        countryField.invalidateAll();
        swissCheckBox.invalidateAll();
        poBoxField.invalidateAll();
        streetField.invalidateAll();
        additionalSpinner.invalidateAll();
        homeNameSpinner.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding's own flags are nonzero or if any of the ten children still has
     * work. The lock covers only the read of mDirtyFlags; the children are asked afterwards.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (houseNumberField.hasPendingBindings()) {
            return true;
        }
        if (zipField.hasPendingBindings()) {
            return true;
        }
        if (cityField.hasPendingBindings()) {
            return true;
        }
        if (homeAddressField.hasPendingBindings()) {
            return true;
        }
        if (countryField.hasPendingBindings()) {
            return true;
        }
        if (swissCheckBox.hasPendingBindings()) {
            return true;
        }
        if (poBoxField.hasPendingBindings()) {
            return true;
        }
        if (streetField.hasPendingBindings()) {
            return true;
        }
        if (additionalSpinner.hasPendingBindings()) {
            return true;
        }
        if (homeNameSpinner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 27, the same id that setViewModel announces. Any other id returns
     * false and changes nothing. A value for id 27 that is not an AddressEditViewModel fails the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel.AddressEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and sets 0x1000, which hits the masks 0x3000, 0x3400 and 0x3800. So a new
     * model, or null, rebinds every field, re-registers both LiveData observers and refreshes the
     * alert and the visibility.
     */
    public void setViewModel(@Nullable ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel.AddressEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000l;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Local ids 0–9 are the included child bindings, and 10–11 are the swiss and alert LiveData
     * registered in executeBindings. Each handler sets bit 1 << id: id 1 sets 0x2, id 10 sets
     * 0x400 and id 11 sets 0x800. Any id outside 0–11 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeField1((BaseFormFieldBinding) object, fieldId);
            case 1 :
                return onChangeField9((SpinnerFieldBinding) object, fieldId);
            case 2 :
                return onChangeField2((CheckboxBinding) object, fieldId);
            case 3 :
                return onChangeField3((BaseFormFieldBinding) object, fieldId);
            case 4 :
                return onChangeField4((BaseFormFieldBinding) object, fieldId);
            case 5 :
                return onChangeField5((BaseFormFieldBinding) object, fieldId);
            case 6 :
                return onChangeField6((BaseFormFieldBinding) object, fieldId);
            case 7 :
                return onChangeField7((SpinnerFieldBinding) object, fieldId);
            case 8 :
                return onChangeField8((SpinnerFieldBinding) object, fieldId);
            case 9 :
                return onChangeField10((FormFieldBinding) object, fieldId);
            case 10 :
                return onChangeBooleanLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeAlertLiveData((androidx.lifecycle.MutableLiveData<AlertBar.AlertState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) counts; any other field id returns false and sets
     * nothing. Bits 0x1 through 0x200 match no mask in executeBindings, so they only make the
     * binding dirty, and the children then run in the next pass.
     */
    private boolean onChangeField1(BaseFormFieldBinding Field, int fieldId) {
        if (fieldId != ch.pelsanix.myPelsanix.BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        return true;
    }
    private boolean onChangeField9(SpinnerFieldBinding Field, int fieldId) {
        if (fieldId != ch.pelsanix.myPelsanix.BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        return true;
    }
    private boolean onChangeField2(CheckboxBinding Field, int fieldId) {
        if (fieldId != ch.pelsanix.myPelsanix.BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4l;
        }
        return true;
    }
    private boolean onChangeField3(BaseFormFieldBinding Field, int fieldId) {
        if (fieldId != ch.pelsanix.myPelsanix.BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8l;
        }
        return true;
    }
    private boolean onChangeField4(BaseFormFieldBinding Field, int fieldId) {
        if (fieldId != ch.pelsanix.myPelsanix.BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10l;
        }
        return true;
    }
    private boolean onChangeField5(BaseFormFieldBinding Field, int fieldId) {
        if (fieldId != ch.pelsanix.myPelsanix.BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20l;
        }
        return true;
    }
    private boolean onChangeField6(BaseFormFieldBinding Field, int fieldId) {
        if (fieldId != ch.pelsanix.myPelsanix.BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x40l;
        }
        return true;
    }
    private boolean onChangeField7(SpinnerFieldBinding Field, int fieldId) {
        if (fieldId != ch.pelsanix.myPelsanix.BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x80l;
        }
        return true;
    }
    private boolean onChangeField8(SpinnerFieldBinding Field, int fieldId) {
        if (fieldId != ch.pelsanix.myPelsanix.BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x100l;
        }
        return true;
    }
    private boolean onChangeField10(FormFieldBinding Field, int fieldId) {
        if (fieldId != ch.pelsanix.myPelsanix.BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x200l;
        }
        return true;
    }
    /**
     * Bit 0x400 enters only the 0x3400 branch. A swiss change therefore toggles the two containers
     * without rereading the form fields.
     */
    private boolean onChangeBooleanLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> BooleanLiveData, int fieldId) {
        if (fieldId != ch.pelsanix.myPelsanix.BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x400l;
        }
        return true;
    }
    /**
     * Bit 0x800 enters only the 0x3800 branch, so a new alert state refreshes the alert bar alone.
     */
    private boolean onChangeAlertLiveData(androidx.lifecycle.MutableLiveData<AlertBar.AlertState> AlertLiveData, int fieldId) {
        if (fieldId != ch.pelsanix.myPelsanix.BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x800l;
        }
        return true;
    }

    /**
     * Passed on to each child, so the children observe their LiveData under the same owner as the
     * swiss and alert LiveData here.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        houseNumberField.setLifecycleOwner(lifecycleOwner);
        zipField.setLifecycleOwner(lifecycleOwner);
        cityField.setLifecycleOwner(lifecycleOwner);
        homeAddressField.setLifecycleOwner(lifecycleOwner);
        countryField.setLifecycleOwner(lifecycleOwner);
        swissCheckBox.setLifecycleOwner(lifecycleOwner);
        poBoxField.setLifecycleOwner(lifecycleOwner);
        streetField.setLifecycleOwner(lifecycleOwner);
        additionalSpinner.setLifecycleOwner(lifecycleOwner);
        homeNameSpinner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // during the pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works with one model even if setViewModel
        // replaces the field meanwhile.
        AddressEditViewModel viewModel = this.viewModel;
        boolean viewModelBooleanLiveDataGetValue = false;
        boolean viewModelBooleanLiveDataGetValueInt0 = false;
        LiveData viewModelBooleanLiveData = null;
        LiveData viewModelAlertLiveData = null;
        AlertBar.AlertState viewModelAlertLiveDataGetValue = null;
        TextFormField viewModelThirdLineField = null;
        TextFormField viewModelFirstLineField = null;
        TextFormField viewModelSecondLineField = null;
        TextFormField viewModelFirstLocationField = null;
        TextFormField viewModelSecondLocationField = null;
        CheckableFormField viewModelCheckableField = null;
        SpinnerFormField<Object> fieldconvert1 = null;
        FilterableFormField<Object> fieldconvert2 = null;
        SpinnerFormField<Object> fieldconvert3 = null;
        SpinnerFormField<Object> fieldconvert4 = null;
        String viewModelQ1PartnerB = null;

        // 0x3c00 combines the invalidate (0x2000), view model (0x1000), swiss (0x400) and alert
        // (0x800) bits. A pass caused only by a child skips all reads and just runs the children.
        if ((dirtyFlags & 0x3c00l) != 0) {

            // The form fields and the partner name are read only after invalidateAll or a new view
            // model. With a null view model they all stay null and are passed on as null.
            if ((dirtyFlags & 0x3000l) != 0) {
                ValidityDateFormField viewModelValidityDateField = null;
                ZipCityFormFieldModel viewModelZipCityField = null;
                CountryFormField viewModelCountryField = null;
                SpinnerFormField<AddressUpdateReasonType> viewModelReasonField = null;
                AddressChangeModel viewModelAddressChange = null;
                PartnerView viewModelAddressChangePartner = null;

                if (viewModel != null) {
                    // read viewModel.getCity()
                    viewModelThirdLineField = viewModel.getCity();
                    // read viewModel.getDate()
                    viewModelValidityDateField = viewModel.getDate();
                    // read viewModel.getPostBox()
                    viewModelCheckableField = viewModel.getPostBox();
                    // read viewModel.getLocality()
                    viewModelZipCityField = viewModel.getLocality();
                    // read viewModel.getAddressSupplement()
                    viewModelFirstLocationField = viewModel.getAddressSupplement();
                    // read viewModel.getHouseNumber()
                    viewModelFirstLineField = viewModel.getHouseNumber();
                    // read viewModel.getCountry()
                    viewModelCountryField = viewModel.getCountry();
                    // read viewModel.getReason()
                    viewModelReasonField = viewModel.getReason();
                    // read viewModel.getAddressChangeModel()
                    viewModelAddressChange = viewModel.getAddressChangeModel();
                    // read viewModel.getStreet()
                    viewModelSecondLocationField = viewModel.getStreet();
                    // read viewModel.getZipCode()
                    viewModelSecondLineField = viewModel.getZipCode();
                }

                // The converted fields are kept in the Object-parameterised locals declared above,
                // which the setField and setFormField calls below receive.
                fieldconvert1 = FormFieldCasts.castToObject(viewModelValidityDateField);
                fieldconvert2 = FormFieldCasts.castToObject(viewModelZipCityField);
                fieldconvert4 = FormFieldCasts.castToObject(viewModelCountryField);
                fieldconvert3 = FormFieldCasts.castToObject(viewModelReasonField);

                // Each link of the partner chain is null-checked, so a missing change model or
                // partner leaves the notice text null.
                if (viewModelAddressChange != null) {
                    // read viewModel.getAddressChangeModel().getPartner()
                    viewModelAddressChangePartner = viewModelAddressChange.getPartner();
                }
                if (viewModelAddressChangePartner != null) {
                    // read viewModel.getAddressChangeModel().getPartner().getFullName()
                    viewModelQ1PartnerB = viewModelAddressChangePartner.getFullName();
                }
            }
            // Runs after invalidateAll, a new view model or a swiss change. The registration is
            // redone each time, so slot 10 observes the current LiveData, and a null LiveData
            // removes the observer.
            if ((dirtyFlags & 0x3400l) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSwiss()
                    viewModelBooleanLiveData = viewModel.getSwiss();
                }
                // Example: with no view model the LiveData is null and safeUnbox turns the null
                // into false. frameContainer is then gone and linearContainer is visible.
                updateLiveDataRegistration(10, viewModelBooleanLiveData);

                // read viewModel.getSwiss().getValue()
                viewModelBooleanLiveDataGetValue = ViewDataBinding.safeUnbox(viewModelBooleanLiveData != null ? (java.lang.Boolean) viewModelBooleanLiveData.getValue() : null);

                // read !viewModel.getSwiss().getValue()
                viewModelBooleanLiveDataGetValueInt0 = !viewModelBooleanLiveDataGetValue;
            }
            // Same pattern for the alert state in slot 11. A null LiveData unregisters the
            // observer and leaves the alert value null.
            if ((dirtyFlags & 0x3800l) != 0) {
                if (viewModel != null) {
                    // read viewModel.getAlertState()
                    viewModelAlertLiveData = viewModel.getAlertState();
                }
                updateLiveDataRegistration(11, viewModelAlertLiveData);

                if (viewModelAlertLiveData != null) {
                    // read viewModel.getAlertState().getValue()
                    viewModelAlertLiveDataGetValue = (AlertBar.AlertState) viewModelAlertLiveData.getValue();
                }
            }
        }
        // Writes are split from the reads above, so each view is written only when its bit is set.
        // For example, flags of 0x800 update the alert bar and nothing else.
        if ((dirtyFlags & 0x3800l) != 0) {
            BindingAdaptersKt.setAlertState(this.alertBar, viewModelAlertLiveDataGetValue);
        }
        if ((dirtyFlags & 0x3400l) != 0) {
            // the lookup container and the two manual fields are shown alternately
            BindingAdaptersKt.setVisibleOrGone(this.frameContainer, viewModelBooleanLiveDataGetValue);
            BindingAdaptersKt.setVisibleOrGone(this.linearContainer, viewModelBooleanLiveDataGetValueInt0);
        }
        // Gives each child its field model. All of them change together, because they are read
        // together in the 0x3000 branch.
        if ((dirtyFlags & 0x3000l) != 0) {
            this.cityField.setFormField(viewModelThirdLineField);
            this.streetField.setFormField(viewModelSecondLocationField);
            this.countryField.setField(fieldconvert4);
            this.homeAddressField.setFormField(viewModelCheckableField);
            this.homeNameSpinner.setField(fieldconvert3);
            this.houseNumberField.setFormField(viewModelFirstLineField);
            this.zipField.setFormField(viewModelSecondLineField);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noticeView, viewModelQ1PartnerB);
            this.additionalSpinner.setField(fieldconvert1);
            this.poBoxField.setFormField(viewModelFirstLocationField);
            this.swissCheckBox.setFormField(fieldconvert2);
        }
        // The children run after their fields were set above, so they bind the new models within
        // this same pass.
        ViewDataBinding.executeBindingsOn(houseNumberField);
        ViewDataBinding.executeBindingsOn(zipField);
        ViewDataBinding.executeBindingsOn(cityField);
        ViewDataBinding.executeBindingsOn(homeAddressField);
        ViewDataBinding.executeBindingsOn(countryField);
        ViewDataBinding.executeBindingsOn(swissCheckBox);
        ViewDataBinding.executeBindingsOn(poBoxField);
        ViewDataBinding.executeBindingsOn(streetField);
        ViewDataBinding.executeBindingsOn(additionalSpinner);
        ViewDataBinding.executeBindingsOn(homeNameSpinner);
    }
}
