/*
 * Abstract binding base for an invoices layout. It only holds references to that layout's views:
 * an alert bar, a scroll view, progress indicators, two buttons, many text views, three
 * guidelines, and divider and separator views. A generated subclass locates these views and passes
 * them through the constructor in a fixed order, then stores the fields for callers. The view
 * model field is declared here, but no setter or binding logic is, so both are left to the
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoicesViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.widget.CircleProgressView;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class InvoicesBinding2 extends ViewDataBinding {
  @NonNull
  public final AlertBar alertBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final View divider;

  @NonNull
  public final FontButton primaryButton;

  @NonNull
  public final FontButton secondaryButton;

  @NonNull
  public final FontTextView headerText;

  @NonNull
  public final FontTextView amountText;

  @NonNull
  public final FontTextView dateText;

  @NonNull
  public final FontTextView statusText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FontTextView noteText;

  @NonNull
  public final View separator;

  @NonNull
  public final FontTextView labelText;

  @NonNull
  public final FontTextView valueText;

  @NonNull
  public final FontTextView subtitleText;

  @NonNull
  public final FontTextView footerText;

  @NonNull
  public final FontTextView detailText;

  @NonNull
  public final FontTextView infoText;

  @NonNull
  public final FontTextView extraText;

  @NonNull
  public final FontTextView summaryText;

  @NonNull
  public final FontTextView totalText;

  /**
   * The guidelines are exposed because the layout gives them ids, even though they only position
   * other views.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final FontTextView errorText;

  @NonNull
  public final FontTextView emptyText;

  /**
   * Holds the `InvoicesViewModel` for subclasses. Nothing in this class assigns it.
   */
  protected InvoicesViewModel mViewModel;

  /**
   * The parameter order must match the order in which the subclass casts its `mapBindings`
   * entries. Swapping two views of the same type would compile but bind the wrong view.
   */
  protected InvoicesBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AlertBar alertBar, NestedScrollView scrollView, CircleProgressView progressView, View divider,
      FontButton primaryButton, FontButton secondaryButton, FontTextView headerText,
      FontTextView amountText, FontTextView dateText, FontTextView statusText,
      ConstraintLayout contentLayout, FontTextView noteText, View separator, FontTextView labelText,
      FontTextView valueText, FontTextView subtitleText, FontTextView footerText,
      FontTextView detailText, FontTextView infoText, FontTextView extraText,
      FontTextView summaryText, FontTextView totalText, Guideline startGuideline,
      Guideline middleGuideline, Guideline endGuideline, ProgressBar loadingBar,
      FontTextView errorText, FontTextView emptyText) {
    // `_localFieldCount` sizes the base class's table of observable slots. It has to be set before
    // any subclass registers `LiveData`.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertBar = alertBar;
    this.scrollView = scrollView;
    this.progressView = progressView;
    this.divider = divider;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.headerText = headerText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.contentLayout = contentLayout;
    this.noteText = noteText;
    this.separator = separator;
    this.labelText = labelText;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.detailText = detailText;
    this.infoText = infoText;
    this.extraText = extraText;
    this.summaryText = summaryText;
    this.totalText = totalText;
    this.startGuideline = startGuideline;
    this.middleGuideline = middleGuideline;
    this.endGuideline = endGuideline;
    this.loadingBar = loadingBar;
    this.errorText = errorText;
    this.emptyText = emptyText;
  }
}
