/*
 * Holds a header made of an icon, title, subtitle, divider and guideline inside a
 * ConstraintLayout. It keeps an AppConfigCheckViewModel that subclasses bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.AppConfigCheckViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class OverviewHeaderBinding extends ViewDataBinding {
  public final View divider;

  public final Guideline guideline;

  public final ImageView icon;

  /**
   * This field is separate from the base class's root view, and it is filled from the first view
   * argument.
   */
  public final ConstraintLayout root;

  public final FontTextView subtitleText;

  public final FontTextView titleText;

  protected AppConfigCheckViewModel mViewModel;

  /**
   * The order is root, icon, guideline, divider, title, subtitle. Only the two FontTextView
   * arguments could be swapped without a compile error.
   */
  protected OverviewHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageView icon, Guideline guideline, View divider,
      FontTextView titleText, FontTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.icon = icon;
    this.guideline = guideline;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
