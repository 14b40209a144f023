/*
 * Abstract base binding that holds the views of a contracts screen and a ContractsBaseViewModel
 * for subclasses to bind. The views are a loading status layout, a money view, a header text, and
 * a scroll view inside a swipe-refresh layout with a content layout. The constructor only stores
 * the view references it receives and passes the local field count on to ViewDataBinding. All
 * value binding is left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel.ContractsBaseViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.MoneyView;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class ContractsBinding2 extends ViewDataBinding {
  public final LoadingStatusLayout loadingStatus;

  public final MoneyView moneyView;

  public final FontTextView headerText;

  public final NestedScrollView scrollView;

  public final SwipeRefreshLayout swipeRefresh;

  public final LinearLayout contentLayout;

  /**
   * Protected, with no setter declared here, so a subclass must assign and read it.
   */
  protected ContractsBaseViewModel viewModel;

  protected ContractsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingStatusLayout loadingStatus, MoneyView moneyView, FontTextView headerText,
      NestedScrollView scrollView, SwipeRefreshLayout swipeRefresh, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingStatus = loadingStatus;
    this.moneyView = moneyView;
    this.headerText = headerText;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.contentLayout = contentLayout;
  }
}
