/*
 * Abstract base binding holding the views of a form screen driven by a GarvoVexViewModel. The
 * views are two alert bars, several text views, a form layout, a content frame, a loading status
 * layout, and a scroll view inside a swipe-refresh layout. The constructor stores the view
 * references in the order given and hands the local field count to ViewDataBinding. A subclass
 * must set viewModel and perform the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.pelsanix.mobile.myhelsana.main.garvovex.viewmodel.GarvoVexViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class GarvoVexBinding3 extends ViewDataBinding {
  public final AlertBar errorAlert;

  public final FontTextView titleText;

  public final LinearLayout formLayout;

  public final FontTextView labelText;

  public final FrameLayout contentFrame;

  public final FontTextView hintText;

  public final AlertBar warningAlert;

  public final FontTextView footerText;

  public final LoadingStatusLayout loadingStatus;

  public final NestedScrollView scrollView;

  public final SwipeRefreshLayout swipeRefresh;

  public final FontTextView saveText;

  public final FontTextView cancelText;

  protected GarvoVexViewModel viewModel;

  protected GarvoVexBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AlertBar errorAlert, FontTextView titleText, LinearLayout formLayout, FontTextView labelText,
      FrameLayout contentFrame, FontTextView hintText, AlertBar warningAlert, FontTextView footerText,
      LoadingStatusLayout loadingStatus, NestedScrollView scrollView,
      SwipeRefreshLayout swipeRefresh, FontTextView saveText, FontTextView cancelText) {
    // The count tells ViewDataBinding how many observable fields a subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.errorAlert = errorAlert;
    this.titleText = titleText;
    this.formLayout = formLayout;
    this.labelText = labelText;
    this.contentFrame = contentFrame;
    this.hintText = hintText;
    this.warningAlert = warningAlert;
    this.footerText = footerText;
    this.loadingStatus = loadingStatus;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.saveText = saveText;
    this.cancelText = cancelText;
  }
}
