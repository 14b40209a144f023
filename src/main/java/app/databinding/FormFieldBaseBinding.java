/*
 * Abstract base for a layout bound to one nullable RadioButtonState, held in the protected
 * formField field; subclasses implement setFormField and pass their observed-field count up to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FormFieldBaseBinding  extends ViewDataBinding {
    @Nullable
    protected ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioButtonState formField;

    protected FormFieldBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setFormField(@Nullable ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioButtonState formField);

}
