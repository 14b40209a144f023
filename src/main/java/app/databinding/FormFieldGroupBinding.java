/*
 * Abstract base for a form field binding. It holds a label, a value and a hint text view inside
 * two linear layouts, all fixed at construction, and the FormField model that subclasses store
 * when setViewModel is called.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.shared.formfields.FormField;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class FormFieldGroupBinding extends ViewDataBinding {


    public final LinearLayout layout;

    public final FontTextView labelView;

    public final LinearLayout innerLayout;

    public final FontTextView valueView;

    public final FontTextView hintView;



    protected FormField viewModel;

    protected FormFieldGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layout
        , FontTextView labelView
        , LinearLayout innerLayout
        , FontTextView valueView
        , FontTextView hintView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.labelView = labelView;
        this.innerLayout = innerLayout;
        this.valueView = valueView;
        this.hintView = hintView;
    }


    public abstract void setViewModel(FormField viewModel);
    /**
     * Returns the stored model, which is null until a subclass assigns one.
     */
    public FormField getViewModel() {
        return viewModel;
    }
}
