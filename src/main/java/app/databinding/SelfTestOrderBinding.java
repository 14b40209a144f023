/*
 * Abstract data binding for a self-test order layout that exposes ten text views for order fields
 * and holds two bindable variables, a SelfTestOneTimePayloadOrderDto and an OrderDetailViewModel.
 * A concrete subclass receives both through the abstract setters and writes them into the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.data.auftrag.SelfTestOneTimePayloadOrderDto;
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderDetailViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class SelfTestOrderBinding extends ViewDataBinding {

    public final FontTextView orderDate;
    public final FontTextView orderDescription;
    public final FontTextView orderFooter;
    public final FontTextView orderInsurer;
    public final FontTextView orderNumber;
    public final FontTextView orderPrice;
    public final FontTextView orderStatus;
    public final FontTextView orderSubtitle;
    public final FontTextView orderTitle;
    public final FontTextView orderType;
    /**
     * Protected so the concrete subclass can read the order it was given and bind it alongside the
     * view model.
     */
    protected SelfTestOneTimePayloadOrderDto selfTestOrder;
    protected OrderDetailViewModel viewModel;

    /**
     * Arguments are assigned by position in the order number, date, status, title, price,
     * description, insurer, type, subtitle, footer, which differs from the field declarations
     * above, so a caller must pass the views in exactly this sequence.
     */
    protected SelfTestOrderBinding(Object component, View rootView, int localFieldCount, FontTextView orderNumber, FontTextView orderDate, FontTextView orderStatus, FontTextView orderTitle, FontTextView orderPrice, FontTextView orderDescription, FontTextView orderInsurer, FontTextView orderType, FontTextView orderSubtitle, FontTextView orderFooter) {
        super(component, rootView, localFieldCount);
        this.orderNumber = orderNumber;
        this.orderDate = orderDate;
        this.orderStatus = orderStatus;
        this.orderTitle = orderTitle;
        this.orderPrice = orderPrice;
        this.orderDescription = orderDescription;
        this.orderInsurer = orderInsurer;
        this.orderType = orderType;
        this.orderSubtitle = orderSubtitle;
        this.orderFooter = orderFooter;

    }

    /**
     * Abstract, so the concrete subclass decides how a new view model is stored and bound.
     */
    public abstract void setViewModel(OrderDetailViewModel viewModel);

    /**
     * Abstract like setViewModel, so the subclass controls how a new order reaches the ten text
     * views.
     */
    public abstract void setSelfTestOrder(SelfTestOneTimePayloadOrderDto selfTestOrder);
}
