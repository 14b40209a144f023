/*
 * Abstract binding base that stores two FontTextView references, firstText and secondText, taken
 * after the ViewDataBinding arguments; it binds no values itself.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class DualTextBinding extends ViewDataBinding {
    public final FontTextView firstText;
    public final FontTextView secondText;

    protected DualTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FontTextView firstText, FontTextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
