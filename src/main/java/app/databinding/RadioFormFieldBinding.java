/*
 * Binds a radio-group form field: the root FormFieldLayout and a RadioGroup found by id. A
 * RadioGroupFormField set under variable id 17 drives the layout in two ways. Its getEnabledState
 * LiveData, observed as local field 0, controls setEnabled, and the field itself is handed to
 * BindingAdaptersKt.setFormFieldModel. Three dirty bits keep these cases apart: 0x1 for an
 * enabled-state change, 0x2 for a new form field and 0x4 for a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import ch.pelsanix.myPelsanix.R.id;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.FormFieldLayout;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioGroupFormField;

public class RadioFormFieldBinding extends FormFieldsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(id.radioGroup, 1);
    }

    private long mDirtyFlags;

    public RadioFormFieldBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    private RadioFormFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable local field, the enabled-state LiveData at id 0.
        super(bindingComponent, root, 1
                , (FormFieldLayout) bindings[0]
                , (RadioGroup) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.layout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Only variableId 0 marks the enabled branch dirty; any other id returns false and schedules
     * nothing.
     */
    private boolean onChangeEnabledFlag(LiveData<Boolean> liveData, int variableId) {
        switch (variableId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int variableId) {
        switch (localFieldId) {
            case 0:
                return onChangeEnabledFlag((LiveData<Boolean>) object, variableId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 17 is the id of the formField binding variable
        if (17 == variableId) {
            // An unchecked cast: a value of another type fails here with ClassCastException.
            setFormField((RadioGroupFormField<java.lang.Object>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * formFieldData lives in the parent class. Bit 0x2 makes the next pass re-read the enabled
     * state and re-apply the model, and notifyPropertyChanged(17) informs listeners on this
     * binding.
     */
    public void setFormField(@Nullable RadioGroupFormField<java.lang.Object> FormField) {
        this.formFieldData = FormField;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean formFieldDataEnabledFlagBooleanTrueFalse = false;
        ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioGroupFormField<java.lang.Object> formFieldData = this.formFieldData;

        // 0x7 covers all three bits, so any source re-reads the enabled state and re-registers its
        // LiveData.
        if ((dirtyFlags & 0x7L) != 0) {
            // read formFieldData.getEnabledState()
            LiveData<Boolean> formFieldDataEnabledFlag = formFieldData != null ? formFieldData.getEnabledState() : null;

            // Registering under id 0 means a later emission calls onFieldChange(0), which sets
            // 0x1. A null form field passes null here, which drops the observer.
            updateLiveDataRegistration(0, formFieldDataEnabledFlag);

            // read formFieldData.getEnabledState().getValue()
            formFieldDataEnabledFlagBooleanTrueFalse = safeUnbox(formFieldDataEnabledFlag != null ? formFieldDataEnabledFlag.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null form field, LiveData or value unboxes to false, so the layout is disabled in
            // those cases.
            this.layout.setEnabled(formFieldDataEnabledFlagBooleanTrueFalse);
        }
        // 0x6 leaves out 0x1. When only the enabled LiveData emits, dirtyFlags is 0x1 and 0x1 &
        // 0x6 is zero, so the model is not applied again. A new field (0x2) or invalidateAll (0x4)
        // does apply it.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdaptersKt.setFormFieldModel(this.layout, formFieldData);
        }
    }
}
