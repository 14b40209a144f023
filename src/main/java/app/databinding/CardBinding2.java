/*
 * Abstract base for a card layout binding that holds its button, image and two text views as
 * public final fields for subclasses and callers. It declares no variables; the constructor only
 * passes the local field count up and stores the four views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class CardBinding2 extends ViewDataBinding {
    public final FontButton actionButton;
    public final ImageView imageView;
    public final FontTextView titleView;
    public final FontTextView subtitleView;
    protected CardBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , FontButton actionButton, ImageView imageView
        , FontTextView titleView, FontTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.imageView = imageView;
            this.titleView = titleView;
            this.subtitleView = subtitleView;
    }
}
