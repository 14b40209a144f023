/*
 * Two-way binds a check box form field to a CheckableFormField. In the forward direction, the
 * field's checked, enabled and label LiveData sit in slots 0, 1 and 2. A change in any of them, or
 * a new form field, sets a dirtyFlags bit, so executeBindings refreshes the check state, the
 * enabled state of the box and its FormFieldLayout, and the box text. In the reverse direction,
 * checkedListener copies the box's state back into the checked LiveData, which then flows through
 * slot 0 again. The listener is attached only during full refreshes, starting with the one the
 * constructor triggers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.CheckableFormField;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.FormFieldLayout;
import ch.pelsanix.mobile.myhelsana.util.ResettableLiveData;
import ch.pelsanix.mobile.myhelsana.widget.FontCheckBox;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;

public class FormCheckBinding extends FormCheckBoxBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = null;
    }
    // views
    private final FormFieldLayout formFieldLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the check box state back into formField.checked
            boolean callbackArg_0 = checkBox.isChecked();
            // localize variables for thread safety
            // formField != null
            boolean viewModelJavaLangObjectNull = false;
            // formField.checked != null
            boolean viewModelCheckedJavaLangObjectNull = false;
            // formField
            CheckableFormField formField = FormCheckBinding.this.formField;
            // formField.checked
            MutableLiveData<Boolean> viewModelChecked = null;



            viewModelJavaLangObjectNull = (formField) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelChecked = formField.getCheckedLiveData();

                viewModelCheckedJavaLangObjectNull = (viewModelChecked) != (null);
                if (viewModelCheckedJavaLangObjectNull) {




                    // setValue reaches onCheckedChanged through slot 0, and the next bind passes
                    // the same value to setChecked, which the adapter skips when the box already
                    // matches, ending the round trip.
                    viewModelChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag bits: 0x1 checked, 0x2 enabled, 0x4 text, 0x8 formField, 0x10 all
    private long dirtyFlags = -1L;

    public FormCheckBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 17 is the only variable accepted; other ids return false.
        if (17 == variableId) {
            setFormField((CheckableFormField) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setFormField(CheckableFormField FormField) {
        // The field is written before bit 0x8 is set, so the scheduled rebind reads the new form
        // field; 0x8 reruns all three read blocks and the model adapters.
        this.formField = FormField;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    private FormCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches the three LiveData slots; bindings[1] is the inherited check
        // box and bindings[0] the FormFieldLayout kept here.
        super(bindingComponent, root, 3
                , (FontCheckBox) bindings[1]
        );
        this.checkBox.setTag(null);
        this.formFieldLayout = (FormFieldLayout) bindings[0];
        this.formFieldLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    private boolean onCheckedChanged(ResettableLiveData<Boolean> CheckedLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onEnabledChanged(MutableLiveData<Boolean> EnabledLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onErrorChanged(MutableLiveData<LocalizedText> ErrorLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number from updateLiveDataRegistration: 0 checked, 1 enabled, 2
        // label.
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds formField.getCheckedLiveData(), which this cast expects to be a
                // ResettableLiveData.
                return onCheckedChanged((ResettableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onErrorChanged((MutableLiveData<LocalizedText>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock keeps a change that arrives mid-bind for the next
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CheckableFormField formField = this.formField;
        Boolean checked = false;
        Boolean enabled = false;
        Object error = null;

        // Mask 0x19 is full refresh, form field or checked bit; a null form field unregisters slot
        // 0 and leaves checked at false.
        if ((dirtyFlags & 0x19L) != 0) {
            // read formField.checked
            LiveData<Boolean> checkedLiveData = null;
            if (formField != null) {
                // read formField.getCheckedLiveData()
                checkedLiveData = formField.getCheckedLiveData();
            }
            updateLiveDataRegistration(0, checkedLiveData);


            if (checkedLiveData != null) {
                // read formField.checked.getValue()
                checked = checkedLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // read formField.enabled
            LiveData<Boolean> enabledLiveData = null;
            if (formField != null) {
                // read formField.getEnabledLiveData()
                enabledLiveData = formField.getEnabledLiveData();
            }
            updateLiveDataRegistration(1, enabledLiveData);


            if (enabledLiveData != null) {
                // read formField.enabled.getValue()
                enabled = enabledLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // read formField.text
            LiveData<LocalizedText> errorLiveData = null;
            if (formField != null) {
                // read formField.getLabel()
                errorLiveData = formField.getLabel();
            }
            // The label LiveData is held in a variable named error and registered in slot 2, the
            // slot onErrorChanged watches.
            updateLiveDataRegistration(2, errorLiveData);


            if (errorLiveData != null) {
                // read formField.text.getValue()
                error = errorLiveData.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {
            // Enabled is applied to both the box and its layout; a null or unset value unboxes to
            // false and disables both.
            this.checkBox.setEnabled(ViewDataBinding.safeUnbox(enabled));
            this.formFieldLayout.setEnabled(ViewDataBinding.safeUnbox(enabled));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, ViewDataBinding.safeUnbox(checked));
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The text comes from formField.getLabel() and is formatted with the root view's
            // context; a null value is still passed to formatStringWrapper.
            TextViewBindingAdapter.setText(this.checkBox, TextFormatter.formatStringWrapper(this.getRoot().getContext(), ((LocalizedText) error)));
        }
        // Mask 0x18 reruns the model adapters only on a new form field or a full refresh, not when
        // the field's LiveData values change.
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdaptersKt.setCheckBoxModel(this.checkBox, formField);
            BindingAdaptersKt.setFormFieldModel(this.formFieldLayout, formField);
        }
        // Attached only on full refreshes; replacing the form field later keeps the same listener,
        // which looks up formField when it fires.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
        }
    }
}
