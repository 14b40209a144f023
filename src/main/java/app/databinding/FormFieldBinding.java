/*
 * Abstract binding base for a layout whose bound view is a FontAutoCompleteTextView, held as
 * autoCompleteField from construction on. Subclasses keep the FilterableFormField in formField and
 * must implement setFormField, through which it is supplied.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.shared.formfields.FilterableFormField;
import ch.pelsanix.mobile.myhelsana.widget.FontAutoCompleteTextView;

public abstract class FormFieldBinding
        extends ViewDataBinding {

    protected FilterableFormField<Object> formField;

    public final FontAutoCompleteTextView autoCompleteField;

    protected FormFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FontAutoCompleteTextView autoCompleteField
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoCompleteField = autoCompleteField;
    }

    public abstract void setFormField(FilterableFormField<java.lang.Object> formField);

}
