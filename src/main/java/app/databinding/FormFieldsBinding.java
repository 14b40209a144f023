/*
 * Abstract binding base holding a FormFieldLayout and a RadioGroup as public final views, plus a
 * protected formFieldData slot. The constructor only forwards the binding component, root and
 * local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.shared.formfields.FormFieldLayout;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioGroupFormField;

public abstract class FormFieldsBinding extends ViewDataBinding {

    public final FormFieldLayout layout;
    public final RadioGroup radioGroup;

    protected FormFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FormFieldLayout layout
        , RadioGroup radioGroup
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.radioGroup = radioGroup;
    }

    /**
     * Nothing in this class assigns it, so it stays null unless a subclass sets it.
     */
    protected RadioGroupFormField<Object> formFieldData;

}
