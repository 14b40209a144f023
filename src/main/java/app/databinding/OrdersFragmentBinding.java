/*
 * Base binding for an order screen that keeps a title, a RecyclerView and three texts, all stored
 * once by the subclass constructor. It holds two variables apart, an OrderDetailViewModel and a
 * PersonUpdateOrderWrapper summary, and gives each its own abstract setter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.order.PersonUpdateOrderWrapper;

import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderDetailViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class OrdersFragmentBinding extends ViewDataBinding {
    public final FontTextView titleText;
    public final RecyclerView recyclerView;
    public final FontTextView firstText;
    public final FontTextView secondText;
    public final FontTextView thirdText;
    protected OrderDetailViewModel viewModel;
    protected PersonUpdateOrderWrapper summaryViewModel;

    /**
     * _localFieldCount is forwarded unchanged to ViewDataBinding as the number of observable
     * slots.
     */
    protected OrdersFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FontTextView titleText
            , RecyclerView recyclerView
            , FontTextView firstText
            , FontTextView secondText
            , FontTextView thirdText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setViewModel(OrderDetailViewModel viewModel);

    /**
     * Kept separate from setViewModel so the summary can be replaced on its own.
     */
    public abstract void setSummaryViewModel(PersonUpdateOrderWrapper summaryViewModel);

}
