/*
 * Holds final, non-null references to six text views of an order detail layout. It declares
 * setters for two models, an OrderDetailViewModel and a SelfTestSubscriptionCancelOrderWrapper,
 * which concrete subclasses implement and keep in the protected fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.order.SelfTestSubscriptionCancelOrderWrapper;
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderDetailViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class OrdersBinding2 extends ViewDataBinding {
	@NonNull
	public final FontTextView headerView;
	@NonNull
	public final FontTextView titleView;
	@NonNull
	public final FontTextView amountView;
	@NonNull
	public final FontTextView statusView;
	@NonNull
	public final FontTextView totalView;
	@NonNull
	public final FontTextView noteView;
	protected OrderDetailViewModel ordersViewModel;
	protected SelfTestSubscriptionCancelOrderWrapper detailViewModel;

	/**
	 * Views are assigned in argument order, so a subclass must pass them in the declared order;
	 * swapping two would leave each field pointing at the other view.
	 */
	protected OrdersBinding2(Object _bindingComponent, View _root, int _localFieldCount
		, FontTextView headerView
		, FontTextView titleView
		, FontTextView amountView
		, FontTextView statusView
		, FontTextView totalView
		, FontTextView noteView
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.headerView = headerView;
		this.titleView = titleView;
		this.amountView = amountView;
		this.statusView = statusView;
		this.totalView = totalView;
		this.noteView = noteView;
	}
	public abstract void setOrdersViewModel(@Nullable OrderDetailViewModel ordersViewModel);

	public abstract void setDetailViewModel(@Nullable SelfTestSubscriptionCancelOrderWrapper detailViewModel);
}
