/*
 * Holds the alert bar, progress bar and error text of a layout plus the submit view model they
 * show; a subclass supplies the views to the constructor and binds the model.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.viewmodel.InsuranceCardRequestSubmitViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class InsuranceCardRequestBinding3 extends ViewDataBinding {
  public final AlertBar alertBar;

  public final ProgressBar progressBar;

  public final FontTextView errorText;

  /**
   * Nothing here assigns it, so it stays null until a subclass sets it.
   */
  protected InsuranceCardRequestSubmitViewModel viewModel;

  protected InsuranceCardRequestBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AlertBar alertBar, ProgressBar progressBar, FontTextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertBar = alertBar;
    this.progressBar = progressBar;
    this.errorText = errorText;
  }
}
