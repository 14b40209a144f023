/*
 * Abstract binding base for a header layout. It keeps the title, icon and subtitle views handed in
 * by a generated subclass, plus an `ExpandableState` view model that subclasses store through
 * `setViewModel`.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import app.expand.ExpandableState;

public abstract class HeaderBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView titleView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Written only by subclasses in their `setViewModel`; it is read back when bindings execute.
   */
  protected ExpandableState mViewModel;

  protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView titleView, AppCompatImageView iconView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
  }

  /**
   * Implementations are expected to store the state and request a rebind; a null state is
   * accepted.
   */
  public abstract void setViewModel(@Nullable ExpandableState viewModel);
}
