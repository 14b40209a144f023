/*
 * Holds the header's title view and a sort view model field for a subclass to bind; no setter is
 * declared here, so only a subclass can set the model.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderSortViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

/** Base of the orders' sort header row (item_order_header). */
public abstract class OrderItemBinding2 extends ViewDataBinding {
    public final FontTextView title;
    protected OrderSortViewModel viewModel;

    protected OrderItemBinding2(Object component, View rootView, int localFieldCount, FontTextView title) {
        super(component, rootView, localFieldCount);
        this.title = title;
    }
}
