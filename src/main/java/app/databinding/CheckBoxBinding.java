/*
 * Keeps a FontCheckBox in step with a form field's LiveData values. Setting the form field or a
 * change in one of its watched LiveData marks dirty bits and asks for a rebind. executeBindings
 * then takes and clears those bits under the lock and updates only the parts they select. Ticking
 * the box runs an inverse listener that writes the new state back into the field's checked
 * LiveData. That listener is attached only on a full rebind, so the constructor's invalidateAll
 * must come before the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.FormFieldState;
import ch.pelsanix.mobile.myhelsana.widget.FontCheckBox;

/**
 * Binds the checkbox layout to a FormFieldState: checked both ways, enabled and label one way. Dirty bits: 0x1
 * checked, 0x2 enabled, 0x4 label, 0x8 form field, 0x10 full rebind.
 */
public class CheckBoxBinding extends CheckboxBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Inverse side of the two-way checked binding: it reads the box's current state and pushes it
     * into the form field's checked LiveData. With no form field or no LiveData the change is
     * dropped.
     */
    private final InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            FormFieldState formField = CheckBoxBinding.this.formField;
            if (formField != null && formField.getCheckedLiveData() != null) {
                formField.getCheckedLiveData().setValue(checkBox.isChecked());
            }
        }
    };
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to the
     * full-rebind bit 0x10; every read and write happens under this binding's monitor.
     */
    private long dirtyFlags = -1L;

    public CheckBoxBinding(DataBindingComponent bindingComponent, View root) {
        // Maps one view from the root; index 0 is the checkbox itself, handed to the parent with
        // three LiveData slots (checked, enabled, label).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private CheckBoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (FontCheckBox) bindings[0]);
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 17 is the form field's variable id; any other id returns false, so the caller knows the
        // variable was not taken.
        if (17 == variableId) {
            setFormField((FormFieldState) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFormField(FormFieldState formField) {
        this.formField = formField;
        synchronized (this) {
            // 0x8 makes the next pass re-read all three LiveData from the new field and move the
            // registrations over to them.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only value changes (field id 0) of the three registered LiveData count, and each maps to
        // its own bit: for example, local field 2 (label) gives 1 << 2 = 0x4.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and zeroed under the lock, so bits set while this pass runs are
            // kept for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FormFieldState formField = this.formField;
        Boolean checked = null;
        Boolean enabled = null;
        LocalizedText label = null;
        // 0x19 covers a changed checked value, a new form field and a full rebind. Registering
        // null drops the old observer when the field or its LiveData is missing.
        if ((dirtyFlags & 0x19L) != 0) {
            LiveData<Boolean> checkedLiveData = formField != null ? formField.getCheckedLiveData() : null;
            updateLiveDataRegistration(0, checkedLiveData);
            checked = checkedLiveData != null ? checkedLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            MutableLiveData<Boolean> enabledLiveData = formField != null ? formField.getEnabledLiveData() : null;
            updateLiveDataRegistration(1, enabledLiveData);
            enabled = enabledLiveData != null ? enabledLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            MutableLiveData<LocalizedText> labelLiveData = formField != null ? formField.getLabel() : null;
            updateLiveDataRegistration(2, labelLiveData);
            label = labelLiveData != null ? labelLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // safeUnbox turns a null value into false, so a missing field or value leaves the box
            // unchecked.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, ViewDataBinding.safeUnbox(checked));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.checkBox.setEnabled(ViewDataBinding.safeUnbox(enabled));
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.checkBox, TextFormatter.formatStringWrapper(getRoot().getContext(), label));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full rebind; the null leaves no plain change listener, only the
            // inverse one that feeds the LiveData.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
        }
    }
}
