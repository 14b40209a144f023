/*
 * Declares the parts of a payment edit screen tied to a PaymentEditViewModel for a concrete
 * binding to supply: an alert bar, three LinearLayout containers, and several form fields plus a
 * checkbox held as their own binding objects. The constructor only stores these references and
 * forwards the binding component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentEditViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;

public abstract class PaymentEditBinding4 extends ViewDataBinding {
  /**
   * This and the other form fields are typed as BaseFormFieldBinding or CheckboxBinding, not as
   * views, so callers reach the field's views and variables through that binding.
   */
  public final BaseFormFieldBinding submitButton;

  public final AlertBar alertBar;

  public final LinearLayout amountLayout;

  public final LinearLayout dateLayout;

  public final BaseFormFieldBinding firstField;

  public final BaseFormFieldBinding secondField;

  public final CheckboxBinding spinnerField;

  public final BaseFormFieldBinding thirdField;

  public final LinearLayout buttonLayout;

  public final BaseFormFieldBinding fourthField;

  public final BaseFormFieldBinding fifthField;

  public final BaseFormFieldBinding sixthField;

  public final BaseFormFieldBinding seventhField;

  /**
   * This class never assigns the view model, so it is null until a subclass sets it.
   */
  protected PaymentEditViewModel mPaymentEditViewModel;

  protected PaymentEditBinding4(Object _bindingComponent, View _root,
      int _localFieldCount, BaseFormFieldBinding submitButton, AlertBar alertBar,
      LinearLayout amountLayout, LinearLayout dateLayout, BaseFormFieldBinding firstField,
      BaseFormFieldBinding secondField, CheckboxBinding spinnerField,
      BaseFormFieldBinding thirdField, LinearLayout buttonLayout,
      BaseFormFieldBinding fourthField, BaseFormFieldBinding fifthField,
      BaseFormFieldBinding sixthField, BaseFormFieldBinding seventhField) {
    // The local field count is forwarded unchanged to ViewDataBinding for the observable slots a
    // subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.alertBar = alertBar;
    this.amountLayout = amountLayout;
    this.dateLayout = dateLayout;
    this.firstField = firstField;
    this.secondField = secondField;
    this.spinnerField = spinnerField;
    this.thirdField = thirdField;
    this.buttonLayout = buttonLayout;
    this.fourthField = fourthField;
    this.fifthField = fifthField;
    this.sixthField = sixthField;
    this.seventhField = seventhField;
  }
}
