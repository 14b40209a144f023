/*
 * Abstract holder for a label view and a text view with two independent variables, an Amount model
 * and a plain String text, each with its own abstract setter. Subclasses store both in the
 * protected fields and decide how they reach the two views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import costshare.Amount;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class TwoLabelBinding extends ViewDataBinding {

    @NonNull
    public final FontTextView labelView;
    @NonNull
    public final FontTextView textView;

    protected TwoLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FontTextView labelView
        , FontTextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
        this.textView = textView;
    }

    protected Amount model;



    /**
     * Sets the model.
     *
     * @param model the model to set
     */
    public abstract void setModel(Amount model);


    protected String text;

    /**
     * Sets the text.
     *
     * @param text the text to set
     */
    public abstract void setText(String text);

}
