/*
 * Abstract base for a binding that exposes one FontEditText and a bindable TextFormField; the
 * constructor hands the local field count to ViewDataBinding, and setFormField is left to
 * subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField;
import ch.pelsanix.mobile.myhelsana.widget.FontEditText;

public abstract class BaseFormFieldBinding extends ViewDataBinding{
    @NonNull
    public final FontEditText text;
    @Bindable
    protected TextFormField mFormField;

    protected BaseFormFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FontEditText text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }
    public abstract void setFormField(@Nullable TextFormField formField);

}
