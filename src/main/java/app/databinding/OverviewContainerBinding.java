/*
 * Holds a single LinearLayout container and keeps a YearListViewModel for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.YearListViewModel;

public abstract class OverviewContainerBinding extends ViewDataBinding {
  public final LinearLayout container;

  protected YearListViewModel mViewModel;

  /**
   * The only view is stored in container, and the other arguments go to ViewDataBinding.
   */
  protected OverviewContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
