/*
 * Binds a RadioButtonState to one radio button in both directions. The state's three LiveData
 * fields, selected, enabled and label, are registered in slots 0 to 2. A reported change to one of
 * them sets its own dirty bit through onFieldChange, and executeBindings re-reads and re-applies
 * only the parts whose mask contains that bit. On a full pass the checked-state listener is
 * attached, and it writes clicks back into formField.selected.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontRadioButton;

public class FormRadioBinding extends FormFieldBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final FontRadioButton checkBox;

    public FormRadioBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FormRadioBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves three observable slots, matching registrations 0, 1 and 2 in executeBindings.
        // The radio button is the root, found at slot 0 of a one-slot bindings array.
        super(bindingComponent, root, 3
            );
        this.checkBox = (FontRadioButton) bindings[0];
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation sets only 0x10. That bit sits in each of the masks 0x19,
                // 0x1a and 0x1c, and it alone gates the listener setup, so every part is rebound
                // and the listener is attached again.
                mDirtyFlags = 0x10L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateLiveDataRegistration. Returning true tells
        // ViewDataBinding that a rebind is needed; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeFormFieldSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFormFieldEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFormFieldLabel((androidx.lifecycle.MutableLiveData<ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFormFieldSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FormFieldSelected, int fieldId) {
        // Only fieldId 0, meaning the LiveData value itself changed, marks the bit. Bit 0x1 is
        // matched only by mask 0x19, so only the checked state is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormFieldEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FormFieldEnabled, int fieldId) {
        // Bit 0x2 falls only in mask 0x1a, so a change re-reads enabled and calls setEnabled
        // without touching the checked state or the text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormFieldLabel(androidx.lifecycle.MutableLiveData<ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText> FormFieldLabel, int fieldId) {
        // Bit 0x4 falls only in mask 0x1c, so only the label is formatted again and written as the
        // button text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setFormField(@Nullable ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioButtonState FormField) {
        this.formField = FormField;
        synchronized(this) {
            // Bit 0x8 is part of all three masks, so swapping the state object re-reads and
            // re-registers all three LiveData fields, replacing the registrations made for the old
            // ones.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setFormField((ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioButtonState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String formatStringWrapperResult = null;
        ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText formFieldLabelValue = null;
        androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText> formFieldLabel = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> formFieldSelected = null;
        java.lang.Boolean formFieldSelectedAndroidxLifecycleLiveDataValue = null;
        ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioButtonState formField = this.formField;

        boolean androidxDatabindingViewDataBindingSafeUnboxFormFieldSelectedAndroidxLifecycleLiveDataValue = false;
        java.lang.Boolean formFieldEnabledAndroidxLifecycleLiveDataValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> formFieldEnabled = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFormFieldEnabledAndroidxLifecycleLiveDataValue = false;
        // Example: after setFormField alone, dirtyFlags is 0x8. Since 0x8 & 0x1f is non-zero, the
        // block runs, and 0x8 matches 0x19, 0x1a and 0x1c. Since 0x8 & 0x10 is zero, the listener
        // is left as it was.
        if ((dirtyFlags & 0x1fL) != 0) {

            if((dirtyFlags & 0x19L) != 0) {
                if(formField != null) {
                    // read formField.selected
                    formFieldSelected = formField.getSelected();
                }
                // Registration happens even when formFieldSelected is null, which empties slot 0,
                // so a state without a selected field no longer reaches this binding.
                updateLiveDataRegistration(0, formFieldSelected);

                // When the LiveData is missing or holds no value, the Boolean stays null, and
                // safeUnbox turns null into false, so the button shows unchecked.
                if (formFieldSelected != null) {
                    // read formField.selected.getValue()
                    formFieldSelectedAndroidxLifecycleLiveDataValue = formFieldSelected.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(formField.selected.getValue())
                androidxDatabindingViewDataBindingSafeUnboxFormFieldSelectedAndroidxLifecycleLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(formFieldSelectedAndroidxLifecycleLiveDataValue);
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if(formField != null) {
                    // read formField.enabled
                    formFieldEnabled = formField.getEnabled();
                }
                updateLiveDataRegistration(1, formFieldEnabled);

                // A missing or null enabled value also unboxes to false, so the button stays
                // disabled until the LiveData holds true.
                if (formFieldEnabled != null) {
                    // read formField.enabled.getValue()
                    formFieldEnabledAndroidxLifecycleLiveDataValue = formFieldEnabled.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(formField.enabled.getValue())
                androidxDatabindingViewDataBindingSafeUnboxFormFieldEnabledAndroidxLifecycleLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(formFieldEnabledAndroidxLifecycleLiveDataValue);
            }
            if((dirtyFlags & 0x1cL) != 0) {
                if(formField != null) {
                    // read formField.label
                    formFieldLabel = formField.getLabel();
                }
                updateLiveDataRegistration(2, formFieldLabel);

                // The label's LocalizedText, null when absent, is turned into the button text by
                // TextFormatter using the root view's context.
                if (formFieldLabel != null) {
                    // read formField.label.getValue()
                    formFieldLabelValue = formFieldLabel.getValue();
                }
                    // read TextFormatter.formatStringWrapper(getRoot().getContext(), formField.label.getValue())
                    formatStringWrapperResult = ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.formatStringWrapper(getRoot().getContext(), formFieldLabelValue);
            }
        }

        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, androidxDatabindingViewDataBindingSafeUnboxFormFieldSelectedAndroidxLifecycleLiveDataValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.checkBox.setEnabled(androidxDatabindingViewDataBindingSafeUnboxFormFieldEnabledAndroidxLifecycleLiveDataValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.checkBox, formatStringWrapperResult);
        }
        // Runs only when bit 0x10 is set, as after the constructor's invalidateAll. It attaches
        // checkedListener as the inverse-binding listener, with no checked-change callback.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): formField.selected
        flag 1 (0x2L): formField.enabled
        flag 2 (0x4L): formField.label
        flag 3 (0x8L): formField
        flag 4 (0x10L): null
    flag mapping end*/
    // writes the check state back into formField.selected
    private androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener() {
        // Reads the button's current checked state through the static accessor and stores it in
        // formField.selected, but only when both the state and its LiveData exist; otherwise the
        // click is not recorded. If slot 0 is registered on that LiveData, the new value comes
        // back through onChangeFormFieldSelected as flag 0x1, and setChecked is then applied with
        // the same value.
        @Override
        public void onChange() {
            boolean callbackArg_0 = getCheckBox(FormRadioBinding.this).isChecked() ;
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> formFieldSelected = null;
            ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioButtonState formField = FormRadioBinding.this.formField ;
            boolean formFieldJavaLangObjectNull = false;

            formFieldJavaLangObjectNull = (formField) != (null);
            if (formFieldJavaLangObjectNull) {

                // read formField.selected
                formFieldSelected = formField.getSelected();

                // read formField.selected != null
                boolean formFieldSelectedJavaLangObjectNull = false;
                formFieldSelectedJavaLangObjectNull = (formFieldSelected) != (null);
                if (formFieldSelectedJavaLangObjectNull) {

                    formFieldSelected.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Returns the private checkBox of the given binding, for use by checkedListener.
     */
    static FontRadioButton getCheckBox(FormRadioBinding viewModel){
        return viewModel.checkBox;
    }
}
