package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.OverviewPartnerViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class OverviewScrollBinding extends ViewDataBinding {
  public final CardItemBinding cardA;

  public final CardItemBinding cardB;

  public final CardItemBinding cardC;

  public final CardItemBinding cardD;

  public final CardItemBinding cardE;

  public final CardItemBinding cardF;

  public final NestedScrollView scrollView;

  public final FontTextView titleText;

  protected OverviewPartnerViewModel mViewModel;

  /**
   * Six CardItemBinding arguments share one type, and titleText sits between cardE and cardF.
   * Reordering or inserting cards compiles yet binds the wrong card.
   */
  protected OverviewScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardItemBinding cardA, CardItemBinding cardB, CardItemBinding cardC, CardItemBinding cardD,
      CardItemBinding cardE, FontTextView titleText, CardItemBinding cardF,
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
