/*
 * Holds @NonNull-annotated references to an overview screen's views and several included layout
 * bindings, plus two model slots. The constructor only stores what it receives. The shared model's
 * setter is abstract, so each subclass decides how a new value is stored and rebound.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.OverviewViewModel2;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.DravoVexViewModel;

public abstract class OverviewBinding3 extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Included layouts such as this one are exposed as their own bindings, and their views are
   * reached through them.
   */
  @NonNull
  public final OverviewActionsBinding actionsView;

  @NonNull
  public final View divider;

  @NonNull
  public final OverviewBinding2 footerItem;

  @NonNull
  public final AlertBar alertBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final OverviewListBinding emptyItem;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final OverviewListBinding2 overviewList;

  /**
   * Starts null and is never assigned in this class.
   */
  protected DravoVexViewModel sharedViewModel;

  /**
   * Starts null, and no setter for it is declared here.
   */
  protected OverviewViewModel2 viewModel;

  protected OverviewBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, OverviewActionsBinding actionsView, View divider,
      OverviewBinding2 footerItem, AlertBar alertBar, ConstraintLayout contentLayout,
      OverviewListBinding emptyItem, NestedScrollView scrollView, ConstraintLayout footerLayout,
      SwipeRefreshLayout swipeRefresh, OverviewListBinding2 overviewList) {
    // _localFieldCount passes straight to ViewDataBinding to size its observer slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.actionsView = actionsView;
    this.divider = divider;
    this.footerItem = footerItem;
    this.alertBar = alertBar;
    this.contentLayout = contentLayout;
    this.emptyItem = emptyItem;
    this.scrollView = scrollView;
    this.footerLayout = footerLayout;
    this.swipeRefresh = swipeRefresh;
    this.overviewList = overviewList;
  }

  /**
   * Implemented by subclasses; this class keeps no dirty state of its own to update.
   */
  public abstract void setSharedViewModel(@Nullable DravoVexViewModel sharedViewModel);
}
