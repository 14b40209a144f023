/*
 * Abstract binding base that exposes one FontCheckBox and keeps a protected FormFieldState.
 * Because setFormField is abstract, each subclass defines how a new form state is stored and
 * applied.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.shared.formfields.FormFieldState;
import ch.pelsanix.mobile.myhelsana.widget.FontCheckBox;

public abstract class CheckboxBinding extends ViewDataBinding {
    public final FontCheckBox checkBox;
    protected FormFieldState formField;

    protected CheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FontCheckBox checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }

    public abstract void setFormField(FormFieldState formField);
}
