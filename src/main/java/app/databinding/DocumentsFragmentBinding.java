/*
 * Holds the views of a documents screen for a concrete binding to pass in through the constructor:
 * a retry button and a second button, title and subtitle texts, a loading status layout, a scroll
 * view and a swipe-to-refresh layout. It also keeps a DocumentViewModel field that only subclasses
 * write.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class DocumentsFragmentBinding extends ViewDataBinding {
  public final FontButton retryButton;

  public final FontButton secondButton;

  public final FontTextView titleText;

  public final FontTextView subtitleText;

  public final LoadingStatusLayout loadingStatus;

  public final NestedScrollView contentScrollView;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * This class never assigns the view model, so it is null until a subclass sets it.
   */
  protected DocumentViewModel mDocumentsViewModel;

  protected DocumentsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontButton retryButton, FontButton secondButton, FontTextView titleText,
      FontTextView subtitleText, LoadingStatusLayout loadingStatus,
      NestedScrollView contentScrollView, SwipeRefreshLayout refreshLayout) {
    // The local field count goes unchanged to ViewDataBinding; it is the number of observable
    // slots the subclass registers, as HealthSectionBinding passes 1 for its one LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
    this.secondButton = secondButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.loadingStatus = loadingStatus;
    this.contentScrollView = contentScrollView;
    this.refreshLayout = refreshLayout;
  }
}
