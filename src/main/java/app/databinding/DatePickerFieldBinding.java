/*
 * Abstract data-binding holder for a date picker form field, exposing the date input view and two
 * bindable properties, the form field descriptor and its string value.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.shared.formfields.DateFormField;
import ch.pelsanix.mobile.myhelsana.widget.FontEditDatePickerText;

public abstract class DatePickerFieldBinding extends ViewDataBinding {

    @NonNull
    public final FontEditDatePickerText dateField;

    @Bindable
    protected DateFormField formField;
    @Bindable
    protected String value;

    protected DatePickerFieldBinding(Object bindingComponent, View root, int localFieldCount, FontEditDatePickerText dateField) {
        super(bindingComponent, root, localFieldCount);
        this.dateField = dateField;
    }

    /**
     * Both setters are abstract, so a concrete binding decides how the field and value reach
     * dateField.
     */
    public abstract void setFormField(@Nullable DateFormField formField);

    public abstract void setValue(@Nullable String value);
}
