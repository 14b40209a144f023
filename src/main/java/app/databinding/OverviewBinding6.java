/*
 * Holds a pull-to-refresh overview screen: a ConstraintLayout, a loading-status layout, a nested
 * HeaderBinding, two plain separator views and sixteen FontTextView fields. It keeps an
 * OverviewViewModel for subclasses to bind. The constructor only stores each argument in its
 * field.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.OverviewViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class OverviewBinding6 extends ViewDataBinding {
  public final FontTextView actionText;

  public final FontTextView amountText;

  public final FontTextView centerText;

  public final FontTextView closingText;

  public final FontTextView dateText;

  public final View divider;

  public final FontTextView footerText;

  /**
   * This is a nested binding for an included layout, not a view. Its views are reached through it.
   */
  public final HeaderBinding headerBinding;

  public final FontTextView hintText;

  public final FontTextView infoText;

  public final FontTextView leftText;

  public final LoadingStatusLayout loadingStatus;

  public final FontTextView linkText;

  public final FontTextView noteText;

  public final View separator;

  public final SwipeRefreshLayout refreshLayout;

  public final FontTextView rightText;

  /**
   * This field is separate from the View that the base class receives as _root, and it is filled
   * from the first view argument.
   */
  public final ConstraintLayout root;

  public final FontTextView statusText;

  public final FontTextView subtitleText;

  public final FontTextView titleText;

  public final FontTextView valueText;

  protected OverviewViewModel mViewModel;

  /**
   * This constructor takes 22 view arguments, 16 of them FontTextView and two of them plain View.
   * Reordering any same-typed pair compiles, but the texts or the separator lines would then land
   * in the wrong fields. Callers must pass them in exactly this order.
   */
  protected OverviewBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, FontTextView actionText, FontTextView amountText,
      FontTextView centerText, FontTextView closingText, FontTextView dateText, View divider,
      View separator, LoadingStatusLayout loadingStatus, FontTextView footerText,
      HeaderBinding headerBinding, FontTextView hintText, FontTextView infoText,
      FontTextView leftText, FontTextView linkText, FontTextView noteText,
      SwipeRefreshLayout refreshLayout, FontTextView rightText, FontTextView statusText,
      FontTextView subtitleText, FontTextView titleText, FontTextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.actionText = actionText;
    this.amountText = amountText;
    this.centerText = centerText;
    this.closingText = closingText;
    this.dateText = dateText;
    this.divider = divider;
    this.separator = separator;
    this.loadingStatus = loadingStatus;
    this.footerText = footerText;
    this.headerBinding = headerBinding;
    this.hintText = hintText;
    this.infoText = infoText;
    this.leftText = leftText;
    this.linkText = linkText;
    this.noteText = noteText;
    this.refreshLayout = refreshLayout;
    this.rightText = rightText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }
}
