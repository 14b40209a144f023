/*
 * Two-way binding for a date form field: a FormFieldLayout root wrapping a date-picker edit text,
 * both driven by a DateFormField and a String value. When a form field is set, executeBindings
 * fetches its text, date and enabled LiveData, registers them in observed slots 0, 1 and 2 and
 * pushes their values into the views; dateChangedCallback carries a date picked in the view back
 * into the date LiveData. Dirty bits are 0x1 text, 0x2 date, 0x4 enabled, 0x8 form field, 0x10
 * value and 0x20 full invalidation, combined into masks that decide which views are updated.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.DateFormField;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.FormFieldLayout;

import java.util.Date;

public class DatePickerFieldBinding2 extends DatePickerFieldBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // Writes the date picked in the view back to the form field
    private InverseBindingListener dateChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            Date callbackArg_0 = BindingAdaptersKt.getDateValue(DatePickerFieldBinding2.this.dateField);
            boolean formFieldGetDateLiveDataJavaLangObjectNull = false;
            DateFormField formField = DatePickerFieldBinding2.this.formField;
            MutableLiveData<Date> formFieldGetDateLiveData = null;

            formFieldGetDateLiveDataJavaLangObjectNull = (formField) != (null);
            if (formFieldGetDateLiveDataJavaLangObjectNull) {
                formFieldGetDateLiveData = formField.getDateLiveData();

                formFieldGetDateLiveDataJavaLangObjectNull = (formFieldGetDateLiveData) != (null);
                if (formFieldGetDateLiveDataJavaLangObjectNull) {
                    formFieldGetDateLiveData.setValue(callbackArg_0);
                }
            }
        }
    };
    private   long mDirtyFlags = 0xffffffffffffffffL;
    private final FormFieldLayout mboundView1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DatePickerFieldBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DatePickerFieldBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields for the three LiveData slots; slot 1 of the mapped array is the date
        // field and slot 0 the root layout.
        super(bindingComponent, root, 3
                , (ch.pelsanix.mobile.myhelsana.widget.FontEditDatePickerText) bindings[1]
        );
        this.dateField.setTag(null);
        this.mboundView1 = (ch.pelsanix.mobile.myhelsana.main.shared.formfields.FormFieldLayout) bindings[0];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onDateChanged(androidx.lifecycle.MutableLiveData<java.util.Date> formFieldDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 holds the LiveData registered from getTextLiveData in executeBindings; a change sets
     * 0x1, which passes only mask 0x29, so only the text is reloaded.
     */
    private boolean onValueChanged(ch.pelsanix.mobile.myhelsana.util.FormattedDateLiveData viewModelValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> formFieldEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is part of every mask in executeBindings, so a full invalidation refreshes all
            // views and is the only case that attaches the picker listener.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
            ) {
        switch (localFieldId) {
            case 0 :
                return onValueChanged((ch.pelsanix.mobile.myhelsana.util.FormattedDateLiveData) object, fieldId);
            case 1 :
                return onDateChanged((androidx.lifecycle.MutableLiveData<java.util.Date>) object, fieldId);
            case 2 :
                return onEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setFormField((ch.pelsanix.mobile.myhelsana.main.shared.formfields.DateFormField) variable);
        }
        else if (4 == variableId) {
            setValue((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setValue(String Value) {
        this.value = Value;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setFormField(ch.pelsanix.mobile.myhelsana.main.shared.formfields.DateFormField FormField) {
        this.formField = FormField;
        synchronized(this) {
            // Bit 0x8 is in masks 0x29, 0x2a, 0x2c and 0x28, so a new form field re-fetches and
            // re-registers all three LiveData and rebinds the layout model, while the value mask
            // 0x30 is not touched.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read after the flags are cleared; a setter running in between also
        // sets a new bit, so its value is applied again on the next pass.
        DateFormField formField = DatePickerFieldBinding2.this.formField;
        String value = DatePickerFieldBinding2.this.value;
        String formFieldTextLiveDataGetValue = null;
        Date formFieldDateLiveDataGetValue = null;
        boolean formFieldEnabledLiveDataGetValue = false;
        // 0x2f is the union of every bit that needs a LiveData read. Example: only the date
        // LiveData changed, so dirtyFlags is 0x2; it passes 0x2f and 0x2a but fails 0x29 and 0x2c,
        // so only the date is read and pushed to the view.
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                        LiveData formFieldTextLiveData = null;
                        if (formField != null) {
                            formFieldTextLiveData = formField.getTextLiveData();
                        }
                        // Registration runs even when the LiveData is null, which drops the
                        // observer on a previous form field's LiveData in this slot.
                        updateLiveDataRegistration(0, formFieldTextLiveData);

                        if (formFieldTextLiveData != null) {
                            formFieldTextLiveDataGetValue = (String) formFieldTextLiveData.getValue();
                        }
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                        LiveData formFieldDateLiveData = null;
                        if (formField != null) {
                            formFieldDateLiveData = formField.getDateLiveData();
                        }
                        updateLiveDataRegistration(1, formFieldDateLiveData);

                        if (formFieldDateLiveData != null) {
                            formFieldDateLiveDataGetValue = (Date) formFieldDateLiveData.getValue();
                        }
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                        LiveData formFieldEnabledLiveData = null;
                        if (formField != null) {
                            formFieldEnabledLiveData = formField.getEnabledLiveData();
                        }
                        updateLiveDataRegistration(2, formFieldEnabledLiveData);

                        // safeUnbox turns a null Boolean into false, so a missing form field or an
                        // unset enabled value disables the layout.
                        formFieldEnabledLiveDataGetValue = ViewDataBinding.safeUnbox(
                                formFieldEnabledLiveData != null ? (Boolean) formFieldEnabledLiveData.getValue() : null);
            }
        }
        // Mask 0x30 is value or full invalidation; the SDK check guards setContentDescription,
        // which needs API level 4.
        if ((dirtyFlags & 0x30L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.dateField.setContentDescription(value);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.dateField, formFieldTextLiveDataGetValue);
        }
        // Runs only when the form field itself changes or on a full pass, not when one of its
        // LiveData emits.
        if ((dirtyFlags & 0x28L) != 0) {
                BindingAdaptersKt.bindFormFieldEditText(this.dateField, formField);
                BindingAdaptersKt.setFormFieldModel(this.mboundView1, formField);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            BindingAdaptersKt.setDateIfChanged(this.dateField, formFieldDateLiveDataGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on a full pass, which happens after the constructor's invalidateAll
            // and again only if invalidateAll is called later.
            BindingAdaptersKt.setDatePickerListener(this.dateField, dateChangedCallback);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.mboundView1.setEnabled(formFieldEnabledLiveDataGetValue);
        }
    }
}
