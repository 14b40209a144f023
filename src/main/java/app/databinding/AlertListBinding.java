/*
 * Holds @NonNull-annotated references to the views of an alert list layout, so callers reach them
 * without lookups, plus a model slot. The constructor only stores the views it is given; finding
 * them and running bindings are left to ViewDataBinding and subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.jaldato.JaldaToFormModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

/**
 * Views of a layout with header and footer CheckboxBinding includes, an alert bar, title and
 * detail texts, and a swipe refresh, bound to a JaldaToFormModel.
 */
public abstract class AlertListBinding extends ViewDataBinding {
  /**
   * This is the binding of an included layout, not a view, and its own views are reached through
   * it; footerView works the same way.
   */
  @NonNull
  public final CheckboxBinding headerView;

  @NonNull
  public final AlertBar alertBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final CheckboxBinding footerView;

  @NonNull
  public final LoadingStatusLayout loadingStatusLayout;

  @NonNull
  public final FontTextView detailText;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Starts null, and nothing in this class assigns or reads it, so filling it is left to
   * subclasses.
   */
  protected JaldaToFormModel viewModel;

  protected AlertListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckboxBinding headerView, AlertBar alertBar, LinearLayout contentLayout,
      FontTextView titleText, CheckboxBinding footerView,
      LoadingStatusLayout loadingStatusLayout, FontTextView detailText,
      SwipeRefreshLayout swipeRefresh) {
    // _localFieldCount goes straight to ViewDataBinding and fixes how many observable sources the
    // binding can register.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.alertBar = alertBar;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.footerView = footerView;
    this.loadingStatusLayout = loadingStatusLayout;
    this.detailText = detailText;
    this.swipeRefresh = swipeRefresh;
  }
}
