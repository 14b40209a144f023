/*
 * Keeps the row's container and text view plus a text variable, leaving how the text reaches the
 * view to the subclass that implements setText.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

/** Base of a menu row with one text (view_menu_item). */
public abstract class LabelBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final FontTextView textView;
    /**
     * Filled only through a subclass's setText; null until then.
     */
    protected String text;

    protected LabelBinding(Object component, View rootView, int localFieldCount, LinearLayout container,
            FontTextView textView) {
        super(component, rootView, localFieldCount);
        this.container = container;
        this.textView = textView;
    }

    public abstract void setText(String text);
}
