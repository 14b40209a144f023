/*
 * Abstract binding base for a layout with one AppCompatSpinner, exposed as a public final field.
 * It declares setValue and setField for subclasses, next to protected mValue and mField fields of
 * the same types, and its constructor only forwards component, root and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

public abstract class SpinnerFieldBinding extends ViewDataBinding {
    protected ch.pelsanix.mobile.myhelsana.main.shared.formfields.SpinnerFormField<java.lang.Object> mField;
    protected String mValue;
    public final AppCompatSpinner spinner;

    protected SpinnerFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatSpinner spinner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
    }
    public abstract void setValue(String value);
    public abstract void setField(ch.pelsanix.mobile.myhelsana.main.shared.formfields.SpinnerFormField<java.lang.Object> field);
}
