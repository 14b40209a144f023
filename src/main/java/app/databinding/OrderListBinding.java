/*
 * Abstract base for an order list binding: a title text view and a RecyclerView fixed at
 * construction, plus an OrderDetailViewModel that subclasses store through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderDetailViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class OrderListBinding extends ViewDataBinding {


    public final FontTextView titleView;

    public final RecyclerView listView;



    /**
     * Null until a subclass's setViewModel assigns it.
     */
    protected OrderDetailViewModel viewModel;

    protected OrderListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FontTextView titleView
        , RecyclerView listView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.listView = listView;
    }


    public abstract void setViewModel(OrderDetailViewModel viewModel);
}
