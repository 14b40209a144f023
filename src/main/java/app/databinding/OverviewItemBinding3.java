/*
 * Abstract binding for one menu row: an icon ImageView and a title FontTextView, with a slot typed
 * to the nested MenuViewModel.MenuItem2 class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.MenuViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class OverviewItemBinding3 extends ViewDataBinding {

  public final ImageView iconView;

  public final FontTextView titleView;

  /**
   * Typed to the nested item class rather than to MenuViewModel itself.
   */
  protected MenuViewModel.MenuItem2 mViewModel;

  protected OverviewItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, FontTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
  }
}
