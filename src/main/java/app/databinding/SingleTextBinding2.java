/*
 * Exposes one text view of a data-bound layout and a protected TitleItem field that a subclass can
 * use when binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import contact.info.TitleItem;

public abstract class SingleTextBinding2 extends ViewDataBinding {
    public final FontTextView textView;
    protected TitleItem item;
    protected SingleTextBinding2(Object bindingComponent, View root, int localFieldCount, FontTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
