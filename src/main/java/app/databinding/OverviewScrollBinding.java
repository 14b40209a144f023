/*
 * Holds a scrolling overview with a title and six nested ImageTextBinding2 cards inside a
 * NestedScrollView. It keeps an OverviewPartnerViewModel for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.OverviewPartnerViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class OverviewScrollBinding extends ViewDataBinding {
  /**
   * Each card field is a nested binding, so its views are reached through it rather than directly.
   * cardA through cardF are told apart only by argument position.
   */
  public final ImageTextBinding2 cardA;

  public final ImageTextBinding2 cardB;

  public final ImageTextBinding2 cardC;

  public final ImageTextBinding2 cardD;

  public final ImageTextBinding2 cardE;

  public final ImageTextBinding2 cardF;

  /**
   * The scroll view is the last constructor argument, and it is the only NestedScrollView, so it
   * cannot be mixed up with the others.
   */
  public final NestedScrollView scrollView;

  public final FontTextView titleText;

  protected OverviewPartnerViewModel mViewModel;

  /**
   * Six ImageTextBinding2 arguments share one type, and titleText sits between cardE and cardF.
   * Reordering or inserting cards compiles yet binds the wrong card.
   */
  protected OverviewScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageTextBinding2 cardA, ImageTextBinding2 cardB, ImageTextBinding2 cardC, ImageTextBinding2 cardD,
      ImageTextBinding2 cardE, FontTextView titleText, ImageTextBinding2 cardF,
      NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardA = cardA;
    this.cardB = cardB;
    this.cardC = cardC;
    this.cardD = cardD;
    this.cardE = cardE;
    this.titleText = titleText;
    this.cardF = cardF;
    this.scrollView = scrollView;
  }
}
