/*
 * Abstract base for a single-text layout binding that holds one FontTextView and a protected
 * MessageResolver field for subclasses to bind from; it declares no setter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import ui.messages.MessageResolver;

public abstract class TextBinding extends ViewDataBinding {
    public final FontTextView textView;
    protected MessageResolver messageResolver;
    protected TextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FontTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
