/*
 * Holds @NonNull-annotated references to a loading status layout, a swipe refresh and three
 * included layout bindings. It also has an InvoicesViewModel2 slot and two ViewTypeProvider slots,
 * whose setters are left abstract for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoicesViewModel2;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import recycler.ViewTypeProvider;

public abstract class RefreshListBinding extends ViewDataBinding {
  @NonNull
  public final BenefitsSwitcherBinding listView;

  @NonNull
  public final InvoicesDetailBinding invoicesDetail;

  @NonNull
  public final LoadingStatusLayout loadingStatusLayout;

  @NonNull
  public final InvoicesTabBinding errorView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Both status slots start null and are never assigned in this class.
   */
  protected ViewTypeProvider loadingStatus;

  protected ViewTypeProvider refreshStatus;

  protected InvoicesViewModel2 viewModel;

  protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BenefitsSwitcherBinding listView, InvoicesDetailBinding invoicesDetail,
      LoadingStatusLayout loadingStatusLayout, InvoicesTabBinding errorView,
      SwipeRefreshLayout swipeRefresh) {
    // _localFieldCount passes unchanged to ViewDataBinding to size its observer slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.invoicesDetail = invoicesDetail;
    this.loadingStatusLayout = loadingStatusLayout;
    this.errorView = errorView;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Implemented by subclasses; nothing in this class reads the stored value.
   */
  public abstract void setLoadingStatus(@Nullable ViewTypeProvider loadingStatus);

  public abstract void setRefreshStatus(@Nullable ViewTypeProvider refreshStatus);
}
