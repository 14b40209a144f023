/*
 * Abstract binding base with no model field. It only stores one ImageView and two FontTextView
 * references handed in by a subclass constructor, and passes the binding component, root and local
 * field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class ThreeViewBinding extends ViewDataBinding {
    public final ImageView icon;
    public final FontTextView firstText;
    public final FontTextView secondText;

    protected ThreeViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, FontTextView firstText, FontTextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.firstText = firstText;
        this.secondText = secondText;
    }

}
