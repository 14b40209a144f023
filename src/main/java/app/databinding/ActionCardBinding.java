/*
 * Abstract holder for an action card layout: it exposes five views as public final fields and
 * keeps five protected variables (icon, title, subtitle, label, click listener) for a subclass to
 * fill through the abstract setters and bind to those views. The constructor only stores the views
 * it is handed, after passing the root and the local field count to ViewDataBinding.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActionCardBinding extends ViewDataBinding {
    // views
    public final FontTextView titleView;
    public final ConstraintLayout cardLayout;
    public final FontTextView subtitleView;
    public final ShapeableImageView imageView;
    public final FontButton actionButton;
    // variables
    protected Drawable icon;
    protected String title;
    protected String subtitle;
    protected String label;
    protected android.view.View.OnClickListener clickListener;

    /**
     * _localFieldCount tells ViewDataBinding how many observable registration slots the subclass
     * will use.
     */
    protected ActionCardBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FontTextView titleView, ConstraintLayout cardLayout,
        FontTextView subtitleView, ShapeableImageView imageView,
        FontButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.cardLayout = cardLayout;
        this.subtitleView = subtitleView;
        this.imageView = imageView;
        this.actionButton = actionButton;
    }

    public abstract void setTitle(String Title);

    public abstract void setIcon(Drawable Icon);

    public abstract void setSubtitle(String Subtitle);

    public abstract void setOnItemClick(android.view.View.OnClickListener OnItemClick);

    public abstract void setLabel(String Label);
}
