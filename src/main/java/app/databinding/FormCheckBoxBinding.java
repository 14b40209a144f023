/*
 * Abstract binding that holds one check box view and a protected CheckableFormField variable; a
 * subclass implements setFormField to store the field and bind it to the box.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.shared.formfields.CheckableFormField;
import ch.pelsanix.mobile.myhelsana.widget.FontCheckBox;

public abstract class FormCheckBoxBinding extends ViewDataBinding {
    // views
    public final FontCheckBox checkBox;
    // variables
    protected CheckableFormField formField;

    protected FormCheckBoxBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FontCheckBox checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }

    public abstract void setFormField(CheckableFormField FormField);
}
