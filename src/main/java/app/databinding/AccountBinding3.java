/*
 * Holds the views of an account screen that edits a display name, together with a protected
 * DisplayNameViewModel slot. The constructor passes the binding component, root view and
 * observed-field count to ViewDataBinding and stores each view in a public final field. Subclasses
 * that extend this class do the actual binding work.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.account.viewmodel.DisplayNameViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.ErrorStateLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontEditText;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class AccountBinding3 extends ViewDataBinding {
  public final AlertBar alert;

  public final LinearLayout contentContainer;

  public final FontTextView footerText;

  public final FontTextView label;

  public final ErrorStateLayout errorState;

  public final FontTextView titleText;

  public final FontEditText inputField;

  public final FontEditText secondInputField;

  public final ProgressBar progressBar;

  public final FontTextView subtitleText;

  public final ErrorStateLayout secondErrorState;

  /**
   * This class declares no setter for this field, so only a subclass can fill it.
   */
  protected DisplayNameViewModel mViewModel;

  /**
   * The parameters do not follow the order in which the fields are declared. For example,
   * inputField comes second here but is declared seventh, so a caller must match this parameter
   * list and not the field list. Several arguments share the FontTextView, FontEditText or
   * ErrorStateLayout type, so a swapped argument still compiles but ends up in the wrong field.
   */
  protected AccountBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AlertBar alert, FontEditText inputField, FontTextView titleText,
      LinearLayout contentContainer, FontTextView subtitleText, ErrorStateLayout errorState,
      FontTextView label, FontEditText secondInputField,
      ErrorStateLayout secondErrorState, ProgressBar progressBar, FontTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alert = alert;
    this.contentContainer = contentContainer;
    this.footerText = footerText;
    this.label = label;
    this.errorState = errorState;
    this.titleText = titleText;
    this.inputField = inputField;
    this.secondInputField = secondInputField;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.secondErrorState = secondErrorState;
  }
}
