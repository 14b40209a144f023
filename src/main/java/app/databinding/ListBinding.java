/*
 * Holds a RecyclerView and an empty-state view, and keeps a HealthTermsViewModel for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthTermsViewModel;

public abstract class ListBinding extends ViewDataBinding {
  public final View emptyView;

  public final RecyclerView recyclerView;

  protected HealthTermsViewModel mViewModel;

  /**
   * The recyclerView comes first here, even though emptyView is declared first. Because the
   * parameters have different types, a swap would not compile.
   */
  protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }
}
