/*
 * Exposes the single title text view of a data-bound layout and keeps a protected MessageResolver
 * for subclass use.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ui.messages.MessageResolver;

public abstract class PlainTextBinding extends ViewDataBinding {
    protected MessageResolver messageResolver;
    public final FontTextView titleView;
    protected PlainTextBinding(Object bindingComponent, View root, int localFieldCount, FontTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
}
