/*
 * Abstract binding for an order detail screen made of many parts. Most sections are included
 * layouts, each exposed as its own binding object. Plain views are exposed directly, such as text
 * views, the retry button, the loading status layout and the scroll and refresh containers. An
 * OrderDetailViewModel slot is kept for a subclass, and nothing here sets it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderDetailViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class OrdersBinding5 extends ViewDataBinding {

  /**
   * Field names and types do not line up: headerView holds an OrdersListBinding and recyclerView
   * holds an OrdersBinding4 rather than a RecyclerView. Go by the declared type when reaching into
   * a section.
   */
  public final OrdersListBinding headerView;

  public final OrdersBinding4 recyclerView;

  public final FiveTextBinding filterView;

  public final FourTextBinding sortView;

  public final FontButton retryButton;

  public final SummaryBinding listView;

  public final TitleBinding emptyView;

  public final FontTextView titleView;

  public final DetailBaseBinding summaryView;

  public final ImageView iconView;

  public final FormBaseBinding statusView;

  public final OrderListBinding priceView;

  public final FontTextView countView;

  public final FontTextView dateView;

  public final LoadingStatusLayout loadingStatus;

  public final FontTextView totalView;

  public final FontTextView taxView;

  public final FontTextView discountView;

  public final DetailTextBinding footerBinding;

  public final OrdersFragmentBinding bannerView;

  public final NestedScrollView scrollView;

  public final OrdersBinding2 chartView;

  public final SelfTestOrderBinding toolbarView;

  /**
   * Nothing in this class attaches a refresh listener or stops the SwipeRefreshLayout spinner;
   * that is left to the code using the binding.
   */
  public final SwipeRefreshLayout refreshLayout;

  protected OrderDetailViewModel mViewModel;

  /**
   * Twenty-four view arguments are assigned by position. Adding or moving a section means changing
   * this parameter list, the field list and the subclass's super call together.
   */
  protected OrdersBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      OrdersListBinding headerView, OrdersBinding4 recyclerView, FiveTextBinding filterView,
      FourTextBinding sortView, FontButton retryButton, SummaryBinding listView,
      TitleBinding emptyView, FontTextView titleView, DetailBaseBinding summaryView,
      ImageView iconView, FormBaseBinding statusView, OrderListBinding priceView,
      FontTextView countView, FontTextView dateView, LoadingStatusLayout loadingStatus,
      FontTextView totalView, FontTextView taxView, FontTextView discountView,
      DetailTextBinding footerBinding, OrdersFragmentBinding bannerView,
      NestedScrollView scrollView, OrdersBinding2 chartView, SelfTestOrderBinding toolbarView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.recyclerView = recyclerView;
    this.filterView = filterView;
    this.sortView = sortView;
    this.retryButton = retryButton;
    this.listView = listView;
    this.emptyView = emptyView;
    this.titleView = titleView;
    this.summaryView = summaryView;
    this.iconView = iconView;
    this.statusView = statusView;
    this.priceView = priceView;
    this.countView = countView;
    this.dateView = dateView;
    this.loadingStatus = loadingStatus;
    this.totalView = totalView;
    this.taxView = taxView;
    this.discountView = discountView;
    this.footerBinding = footerBinding;
    this.bannerView = bannerView;
    this.scrollView = scrollView;
    this.chartView = chartView;
    this.toolbarView = toolbarView;
    this.refreshLayout = refreshLayout;
  }
}
