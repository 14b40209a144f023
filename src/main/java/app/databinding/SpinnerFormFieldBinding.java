/*
 * Binds a FormFieldLayout holding a spinner to a SpinnerFormField. setField stores the field and
 * raises flag 0x8. The next executeBindings reads the field's labels, hint, enabled LiveData,
 * selected-position LiveData and info, registers the two LiveData values in slots 0 and 1, and
 * writes only the views whose bits are set. Selection runs both ways: a position from the model is
 * applied to the spinner, and a user's selection is written back to selectedPositionLiveData
 * through an inverse listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.AdapterViewBindingAdapter;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.FormFieldLayout;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.SpinnerFormField;
import app.spinner.SpinnerModel;

import java.util.List;

public class SpinnerFormFieldBinding extends SpinnerFieldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FormFieldLayout formField;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets 0x20, the only bit that
     * attaches the selection listener.
     */
    private long mDirtyFlags = -1L;
    /**
     * On each spinner selection, copies the selected position into the field's
     * selectedPositionLiveData; this setValue must run on the main thread, where spinner callbacks
     * arrive. It notifies slot 1, which sets 0x2 and rebinds. For example, if the user picks item
     * 3, the LiveData becomes 3 and the next pass writes 3 back to the spinner.
     */
    private InverseBindingListener spinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of field.selectedPositionLiveData.getValue()
            // A position the model set that this binding has not shown yet is newer than the spinner's.
            if ((mDirtyFlags & 0x2L) != 0) return;
            int indexInt = spinner.getSelectedItemPosition();
            SpinnerModel field = SpinnerFormFieldBinding.this.mField;

            if (field != null) {
                MutableLiveData<java.lang.Integer> fieldSelectedPositionLiveData = field.getSelectedPositionLiveData();
                if (fieldSelectedPositionLiveData != null) {
                    fieldSelectedPositionLiveData.setValue(indexInt);
                }
            }
        }
    };

    public SpinnerFormFieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SpinnerFormFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (AppCompatSpinner) bindings[1]
            );
        this.formField = (FormFieldLayout) bindings[0];
        this.formField.setTag(null);
        this.spinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 5 alone. Every view mask in executeBindings contains 0x20, so a full
                // invalidate rewrites all views and attaches the listener.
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
        // Id 4 goes to setValue, and id 17, the id setField notifies, goes to setField; other ids
        // return false. The casts fail on a value of the wrong type.
        if (4 == variableId) {
            setValue((java.lang.String) variable);
        }
        else if (17 == variableId) {
            setField((SpinnerFormField<java.lang.Object>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setValue(@Nullable java.lang.String value) {
        // Stores the string only; it sets no dirty bit and requests no rebind, so on its own it
        // starts no binding pass.
        this.mValue = value;
    }
    @Override
    public void setField(@Nullable SpinnerFormField<java.lang.Object> field) {
        // 0x8 is in every mask that reads from the field (0x28, 0x29, 0x2a, 0x2c), so a new field
        // rebinds the labels, enabled state, position and description.
        this.mField = field;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler turns fieldId 0 into its slot's bit and returns true so the base class
        // schedules a rebind; any other fieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFormFieldVisible((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSelectedPosition((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeFormFieldInfo((MutableLiveData<LocalizedText>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFormFieldVisible(MutableLiveData<java.lang.Boolean> formFieldEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedPosition(MutableLiveData<java.lang.Integer> fieldSelectedPositionLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormFieldInfo(MutableLiveData<LocalizedText> formFieldInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change during the pass sets a bit for
        // the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpinnerFormField<java.lang.Object> field = this.mField;
        List<java.lang.String> spinnerItems = null;
        java.lang.String spinnerTitle = null;
        java.lang.String contentDescription = null;
        boolean fieldEnabledValue = false;
        int fieldSelectedPosition = 0;

        // 0x2f is the union of every mask below, so the field is read only when something depends
        // on it.
        if ((dirtyFlags & 0x2fL) != 0) {
            // The labels and hint need a non-null field; without one, both stay null and
            // setSpinnerItems receives nulls.
            if ((dirtyFlags & 0x28L) != 0 && field != null) {
                spinnerItems = field.getLabels();
                spinnerTitle = field.getHint();
            }
            if ((dirtyFlags & 0x29L) != 0) {
                LiveData<java.lang.Boolean> fieldEnabled = field != null ? field.getEnabled() : null;
                updateLiveDataRegistration(0, fieldEnabled);
                // A null field, LiveData or value unboxes to false, which is then passed to
                // formField.setEnabled.
                fieldEnabledValue = safeUnbox(fieldEnabled != null ? fieldEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                LiveData<java.lang.Integer> fieldSelectedPositionLiveData = field != null ? field.getSelectedPositionLiveData() : null;
                updateLiveDataRegistration(1, fieldSelectedPositionLiveData);
                // A missing position unboxes to 0, so the spinner is asked to select its first
                // item.
                fieldSelectedPosition = safeUnbox(fieldSelectedPositionLiveData != null ? fieldSelectedPositionLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                LocalizedText formFieldInfo = field != null ? field.getInfo() : null;
                // The description is built from the field's info and the root view's context; a
                // null field passes null info.
                contentDescription = TextFormatter.formatStringWrapper(getRoot().getContext(), formFieldInfo);
            }
        }
        if ((0x29L & dirtyFlags) != 0) {
            this.formField.setEnabled(fieldEnabledValue);
        }
        if ((0x28L & dirtyFlags) != 0) {
            BindingAdaptersKt.setFormFieldModel(this.formField, field);
            // The items are set before the position below, so the selected index applies to the
            // list written in the same pass.
            BindingAdaptersKt.setSpinnerItems(this.spinner, spinnerItems, spinnerTitle);
        }
        if ((0x2cL & dirtyFlags) != 0 && getBuildSdkInt() >= 4) {
            this.spinner.setContentDescription(contentDescription);
        }
        if ((0x2aL & dirtyFlags) != 0) {
            // The adapter calls setSelection only when the spinner is at another position, so the
            // write-back from the inverse listener does not select again.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.spinner, fieldSelectedPosition);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only the inverse listener is given; the item-selected and nothing-selected callbacks
            // are null.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, null, null, spinnerandroidSelectedItemPositionAttrChanged);
        }
    }

    /* flag mapping
        flag 0 (0x1L): field.enabled
        flag 1 (0x2L): field.selectedPositionLiveData
        flag 2 (0x4L): field.info
        flag 3 (0x8L): field
        flag 5 (0x20L): null
    flag mapping end*/
}
