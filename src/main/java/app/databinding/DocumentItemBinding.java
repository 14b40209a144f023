/*
 * Abstract base for a list row binding built around a SwipeLayout. It stores the container, title,
 * details layout, subtitle, swipe layout and icon views as public final fields and keeps a
 * protected DocumentModel for subclasses to bind from. The constructor only forwards the binding
 * component, root and local field count to ViewDataBinding before storing the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ch.pelsanix.mobile.myhelsana.widget.swipelayout.SwipeLayout;

public abstract class DocumentItemBinding extends ViewDataBinding {
    public final RelativeLayout container;
    public final FontTextView titleView;
    public final LinearLayout detailsLayout;
    public final FontTextView subtitleView;
    public final SwipeLayout swipeLayout;
    public final ImageView iconView;
    protected DocumentModel viewModel;
    protected DocumentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout container, FontTextView titleView, LinearLayout detailsLayout
        , FontTextView subtitleView, SwipeLayout swipeLayout
        , ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
            this.titleView = titleView;
            this.detailsLayout = detailsLayout;
            this.subtitleView = subtitleView;
            this.swipeLayout = swipeLayout;
            this.iconView = iconView;
    }
}
