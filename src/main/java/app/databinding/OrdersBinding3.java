/*
 * Abstract binding base for an order item. It keeps an icon, a label and a LinearLayout container
 * as public final views, plus a protected OrderItemViewModel for a subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderItemViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class OrdersBinding3 extends ViewDataBinding {
    public final ImageView icon;
    public final FontTextView label;

    protected OrderItemViewModel viewModel;

    protected OrdersBinding3(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, FontTextView label, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
        this.container = container;
    }

    /**
     * Declared after the constructor but assigned in it, like the other final views.
     */
    public final LinearLayout container;

}
