/*
 * Holds non-null title and subtitle text views of one layout, plus a protected Conversation field
 * that subclasses can fill and read.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import conversation.Conversation;

public abstract class TwoTextBinding extends ViewDataBinding {
    @NonNull
    public final FontTextView titleView;
    @NonNull
    public final FontTextView subtitleView;
    /**
     * Starts null; only this class and its subclasses can assign it.
     */
    protected Conversation presenter;

    protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FontTextView titleView
        , FontTextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
