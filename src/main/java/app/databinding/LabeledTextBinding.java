/*
 * Abstract base for a binding that shows a label inside a linear layout; subclasses implement
 * setText and keep the value in the protected text field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class LabeledTextBinding extends ViewDataBinding {


    public final LinearLayout layout;

    public final FontTextView labelView;



    protected String text;

    protected LabeledTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layout
        , FontTextView labelView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.labelView = labelView;
    }


    public abstract void setText(String text);
}
