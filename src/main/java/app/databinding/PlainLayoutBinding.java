/*
 * Abstract base binding that keeps final references to a root LinearLayout and a separator view
 * supplied by its subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class PlainLayoutBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final View separator;

    protected PlainLayoutBinding(Object obj, View view, int i, LinearLayout linearLayout, View view2) {
        super(obj, view, i);
        this.rootLayout = linearLayout;
        this.separator = view2;
    }
}
