/*
 * Abstract binding base for an order item placed inside a SwipeLayout. It stores the icon, label
 * and swipe layout passed in by a subclass and keeps a protected OrderItemViewModel for that
 * subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderItemViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ch.pelsanix.mobile.myhelsana.widget.swipelayout.SwipeLayout;

public abstract class SwipeOrderBinding extends ViewDataBinding {
    public final ImageView icon;
    public final FontTextView label;

    protected OrderItemViewModel viewModel;

    protected SwipeOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, FontTextView label, SwipeLayout swipeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
        this.swipeLayout = swipeLayout;
    }

    /**
     * Assigned in the constructor even though it is declared below it.
     */
    public final SwipeLayout swipeLayout;

}
