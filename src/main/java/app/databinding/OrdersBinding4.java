/*
 * Abstract data-binding base for an order detail layout. Five text views and a recycler view are
 * fixed at construction, while an AccidentUpdateOrderWrapper header and an OrderDetailViewModel
 * are held in protected fields. Subclasses implement the two setters that take those objects.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderDetailViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import app.order.AccidentUpdateOrderWrapper;

public abstract class OrdersBinding4 extends ViewDataBinding {

    protected AccidentUpdateOrderWrapper header;
    public final FontTextView firstText;
    public final FontTextView fourthText;
    public final FontTextView fifthText;
    public final RecyclerView recyclerView;
    protected OrderDetailViewModel viewModel;
    public final FontTextView secondText;
    public final FontTextView thirdText;

    /**
     * Parameter order is the recycler view first, then the text views from first to fifth;
     * subclasses must pass their views in this order.
     */
    protected OrdersBinding4(Object object, View view, int index, RecyclerView recyclerViewText
            , FontTextView firstTextView, FontTextView secondTextView, FontTextView thirdTextView, FontTextView fourthTextView, FontTextView fifthTextView) {
        super(object, view, index);
        this.recyclerView = recyclerViewText;
        this.firstText = firstTextView;
        this.secondText = secondTextView;
        this.thirdText = thirdTextView;
        this.fourthText = fourthTextView;
        this.fifthText = fifthTextView;
    }

    public abstract void setHeader(AccidentUpdateOrderWrapper header);

    public abstract void setViewModel(OrderDetailViewModel viewModel);
}
