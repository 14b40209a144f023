/*
 * Exposes the image view, title text view and container of a data-bound layout and leaves setIcon
 * and setTitle to subclasses. The protected icon and title fields give those subclasses a place to
 * keep the values passed in.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class IconTitleBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final FontTextView titleView;
    public final ConstraintLayout container;
    protected Drawable icon;
    protected String title;
    /**
     * Only stores the views the subclass passes after mapping; localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected IconTitleBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, FontTextView titleView, ConstraintLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.container = container;
    }
    public abstract void setIcon(@Nullable Drawable icon);
    public abstract void setTitle(@Nullable String title);
}
