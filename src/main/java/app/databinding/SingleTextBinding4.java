/*
 * Abstract base binding that exposes a single text label and holds no view-model variable.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class SingleTextBinding4 extends ViewDataBinding {
    public final FontTextView label;

    protected SingleTextBinding4(Object obj, View root, int i, FontTextView fontTextView) {
        super(obj, root, i);
        this.label = fontTextView;
    }
}
