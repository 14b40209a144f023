/*
 * Abstract data binding for an orders screen, exposing a RecyclerView for the orders and a text
 * view named emptyText, with an OrderDetailViewModel supplied through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderDetailViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class OrdersListBinding extends ViewDataBinding {

    public final FontTextView emptyText;
    public final RecyclerView ordersRecycler;
    protected OrderDetailViewModel viewModel;

    protected OrdersListBinding(Object component, View rootView, int localFieldCount, FontTextView emptyText, RecyclerView ordersRecycler) {
        super(component, rootView, localFieldCount);
        this.emptyText = emptyText;
        this.ordersRecycler = ordersRecycler;

    }

    /**
     * Abstract, so the concrete subclass decides how the model is stored and bound; it can use the
     * protected viewModel field above.
     */
    public abstract void setViewModel(OrderDetailViewModel viewModel);
}
