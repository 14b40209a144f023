/*
 * Two-way binds a FilterableFormField model to an autocomplete field inside a FormFieldLayout.
 * Replacing the model, or a change in its enabled or value LiveData, sets a dirty bit and requests
 * a rebind. executeBindings then takes the bits and refreshes only the view properties they cover.
 * Typed text flows back through textWatcher into the model's value LiveData, which sets the value
 * bit and writes the text to the view again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.FilterableFormField;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.FormFieldLayout;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField;
import ch.pelsanix.mobile.myhelsana.widget.FontAutoCompleteTextView;

public class FormFieldBinding2 extends FormFieldBinding {
    /**
     * Null is allowed: after the next pass the field is disabled and empty, with threshold and max
     * lines of 0.
     */
    private FilterableFormField<Object> formFieldModel;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FormFieldLayout formField;
    // Inverse Binding Event Handlers
    private InverseBindingListener textWatcher =
            new InverseBindingListener() {
                // Runs on each text change of autoCompleteField and writes the text into the
                // model's value LiveData. It does nothing when the model or that LiveData is null,
                // so text typed before a model exists is not stored.
                @Override
                public void onChange() {
                    // Inverse of the text of formFieldAutoCompleteField
                    @Nullable java.lang.String textFormFieldInputTextGetText =
                            TextViewBindingAdapter.getTextString(
                                    autoCompleteField);
                    @Nullable
                    TextFormField viewModelValue = formFieldModel;
                    boolean viewModelValueJavaLangObjectNull =
                            (viewModelValue != null) ? true : false;
                    @Nullable
                    MutableLiveData<java.lang.String> viewModelValueValue = null;

                    if (viewModelValueJavaLangObjectNull) {
                        viewModelValueValue = viewModelValue.getValue();

                        viewModelValueJavaLangObjectNull = (viewModelValueValue) != (null);
                    }

                    if (viewModelValueJavaLangObjectNull) {
                        viewModelValueValue.setValue(((java.lang.String) (textFormFieldInputTextGetText)));
                    }
                }
            };
    // dirty flags: 0x1 enabled, 0x2 value, 0x4 form field, 0x8 listeners
    private long dirtyFlags = 0xffffffffffffffffL;

    public FormFieldBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FormFieldBinding2(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // A local field count of 2 gives observer slot 0 to the enabled LiveData and slot 1 to the
        // value LiveData, matching onFieldChange.
        super(bindingComponent, root, 2
                , (FontAutoCompleteTextView) bindings[1]
        );
        this.autoCompleteField.setTag(null);
        this.formField = (FormFieldLayout) bindings[0];
        this.formField.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the listener bit is set, but 0x8 lies inside every mask in executeBindings
            // (0xd, 0xc and 0xe), so a full invalidation rereads everything and also reattaches
            // textWatcher.
            dirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 17 is handled; for any other id nothing is stored and false is
        // returned.
        if (17 == variableId) {
            setFormField((FilterableFormField) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFormField(@Nullable FilterableFormField<Object> FormField) {
        this.formFieldModel = FormField;
        synchronized (this) {
            // Bit 0x4 marks the model as replaced. It lies in masks 0xd, 0xc and 0xe, so every
            // property is reread, but textWatcher is not attached again.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the enabled LiveData
        // and 1 is the value LiveData.
        switch (localFieldId) {
            case 0:
                return onChangeFormFieldFormFieldEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeFormFieldValueFormFieldFormFieldValue((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFormFieldFormFieldEnabled(MutableLiveData<Boolean> FormFieldFormFieldEnabled, int fieldId) {
        // The LiveData observer reports fieldId 0; any other id returns false and adds no dirty
        // bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFormFieldValueFormFieldFormFieldValue(MutableLiveData<String> FormFieldValueFormFieldFormFieldValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and zeroed under the lock, so a change that arrives while the
            // views are updated sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String FormFieldValueFormFieldFormFieldValueGet = null;
        boolean FormFieldFormFieldEnabledGet = false;
        int FormFieldThreshold = 0;
        int FormFieldMaxLines = 0;
        // viewModel
        FilterableFormField<Object> FormField = formFieldModel;
        // viewModel.value
        LiveData<java.lang.String> FormFieldValueFormFieldFormFieldValue = null;
        // viewModel.enabled
        LiveData<java.lang.Boolean> backendValueExtEnabledFormFieldFormFieldEnabled = null;
        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd is enabled, model and listeners. Re-registering slot 0 moves the observer
            // to the current model's enabled LiveData; with a null model the old observer is
            // simply dropped.
            if ((dirtyFlags & 0xdL) != 0) {
                if (FormField != null) {
                    backendValueExtEnabledFormFieldFormFieldEnabled = FormField.getEnabled();
                }
                updateLiveDataRegistration(0, backendValueExtEnabledFormFieldFormFieldEnabled);

                // safeUnbox turns a null Boolean into false, so a missing model or an unset
                // enabled value disables the field.
                FormFieldFormFieldEnabledGet = ViewDataBinding.safeUnbox(backendValueExtEnabledFormFieldFormFieldEnabled != null ? backendValueExtEnabledFormFieldFormFieldEnabled.getValue() : null);
            }
            // Max lines and threshold are plain getters that are not observed, so they are reread
            // only when the model is replaced or everything is invalidated (mask 0xc).
            if ((dirtyFlags & 0xcL) != 0 && FormField != null) {
                FormFieldMaxLines = FormField.getMaxLines();
                FormFieldThreshold = FormField.getThreshold();
            }
            // Mask 0xe is value, model and listeners. For example, typing sets only 0x2 through
            // the value observer, so only this branch and the setText below run.
            if ((dirtyFlags & 0xeL) != 0) {
                if (FormField != null) {
                    FormFieldValueFormFieldFormFieldValue = FormField.getValue();
                }
                updateLiveDataRegistration(1, FormFieldValueFormFieldFormFieldValue);

                if (FormFieldValueFormFieldFormFieldValue != null) {
                    // read viewModel.value.value
                    FormFieldValueFormFieldFormFieldValueGet = FormFieldValueFormFieldFormFieldValue.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.autoCompleteField.setThreshold(FormFieldThreshold);
            this.autoCompleteField.setMaxLines(FormFieldMaxLines);
            BindingAdaptersKt.setAutoCompleteItems(autoCompleteField, FormField);
            BindingAdaptersKt.setFormFieldModel(this.formField, FormField);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged,
            // which ends the round trip from textWatcher to the LiveData and back.
            TextViewBindingAdapter.setText(this.autoCompleteField, FormFieldValueFormFieldFormFieldValueGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.autoCompleteField, null, null, null, textWatcher);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.formField.setEnabled(FormFieldFormFieldEnabledGet);
        }
    }
}
