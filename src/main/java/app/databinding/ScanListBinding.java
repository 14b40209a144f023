/*
 * Holds the loading status layout, list and swipe-to-refresh container of a scan orders screen
 * together with the scan orders view model they display; a subclass passes in the views and binds
 * them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanOrdersViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;

public abstract class ScanListBinding extends ViewDataBinding {
  public final LoadingStatusLayout loadingStatus;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * No setter is declared here; it stays null unless a subclass assigns it.
   */
  protected ScanOrdersViewModel viewModel;

  protected ScanListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingStatusLayout loadingStatus, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingStatus = loadingStatus;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }
}
