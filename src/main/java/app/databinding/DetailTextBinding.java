/*
 * Abstract binding that exposes four text views for a name, date, amount and status, filled from a
 * PaymentFrequencyOrderWrapper given to setViewModel. The concrete subclass decides how the
 * wrapper's values map onto these views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.order.PaymentFrequencyOrderWrapper;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class DetailTextBinding extends ViewDataBinding {

  public final FontTextView nameView;

  public final FontTextView dateView;

  public final FontTextView amountView;

  public final FontTextView statusView;

  /**
   * Null until setViewModel is called, because only the subclass assigns it.
   */
  protected PaymentFrequencyOrderWrapper mViewModel;

  protected DetailTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView nameView, FontTextView dateView, FontTextView amountView,
      FontTextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.dateView = dateView;
    this.amountView = amountView;
    this.statusView = statusView;
  }

  public abstract void setViewModel(PaymentFrequencyOrderWrapper viewModel);
}
