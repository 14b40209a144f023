/*
 * Holds the loading status layout, list and swipe-to-refresh container of an orders screen, plus
 * two model fields, a view type provider and an orders view model, for a subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrdersViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import recycler.ViewTypeProvider;

public abstract class OrdersListBinding2 extends ViewDataBinding {
  public final LoadingStatusLayout loadingStatus;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  protected ViewTypeProvider viewModel;

  protected OrdersViewModel viewModelOrders;

  protected OrdersListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingStatusLayout loadingStatus, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingStatus = loadingStatus;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Only the view type provider gets an abstract setter; viewModelOrders has no setter here and
   * stays null unless a subclass assigns it.
   */
  public abstract void setViewModel(ViewTypeProvider viewModel);
}
