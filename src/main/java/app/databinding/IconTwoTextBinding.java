/*
 * Exposes an image view and two text views of a data-bound layout, with protected icon, title and
 * subtitle fields for a subclass to hold the values it binds.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class IconTwoTextBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final FontTextView titleView;
    public final FontTextView subtitleView;
    protected Drawable icon;
    protected String title;
    protected String subtitle;
    /**
     * Only stores the views; any use of icon, title or subtitle happens in a subclass.
     */
    protected IconTwoTextBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, FontTextView titleView, FontTextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
