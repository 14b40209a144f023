/*
 * Holds five text views for a team contact summary and keeps a TeamContactItem for subclasses to
 * bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import contact.info.TeamContactItem;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class SummaryBinding2 extends ViewDataBinding {
  public final FontTextView fifthText;

  public final FontTextView firstText;

  public final FontTextView fourthText;

  public final FontTextView secondText;

  public final FontTextView thirdText;

  protected TeamContactItem mViewModel;

  /**
   * The parameters are named fifth, first, fourth, second, third, in alphabetical rather than
   * numeric order. Because all five are FontTextView, a caller that passes them in numeric order
   * compiles but fills the wrong views.
   */
  protected SummaryBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView fifthText, FontTextView firstText, FontTextView fourthText,
      FontTextView secondText, FontTextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fifthText = fifthText;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
