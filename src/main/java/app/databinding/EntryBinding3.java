/*
 * Declares the views of an entry screen tied to a LoginViewModel for a concrete binding class to
 * supply: an alert bar, title, label and hint texts, two text inputs with their labels, three
 * ErrorStateLayout containers, a progress bar and a switch. The constructor only stores what the
 * subclass passes and forwards the binding component, root and local field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.entry.viewmodel.LoginViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.ErrorStateLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontEditText;
import ch.pelsanix.mobile.myhelsana.widget.FontSwitch;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class EntryBinding3 extends ViewDataBinding {
  public final AlertBar alertBar;

  public final FontTextView titleText;

  public final FontTextView labelText;

  public final FontTextView hintText;

  public final ErrorStateLayout firstErrorLayout;

  public final FontTextView firstLabel;

  public final FontEditText firstInput;

  public final FontTextView secondLabel;

  public final ErrorStateLayout secondErrorLayout;

  public final ProgressBar progressBar;

  public final FontSwitch toggleSwitch;

  public final FontEditText secondInput;

  public final FontTextView thirdLabel;

  public final ErrorStateLayout thirdErrorLayout;

  /**
   * Protected so subclasses can assign and read it; this class neither reads nor writes it, so it
   * starts null.
   */
  protected LoginViewModel mEntryViewModel;

  protected EntryBinding3(Object _bindingComponent, View _root,
      int _localFieldCount, AlertBar alertBar, FontTextView titleText, FontTextView labelText,
      FontTextView hintText, ErrorStateLayout firstErrorLayout, FontTextView firstLabel,
      FontEditText firstInput, FontTextView secondLabel, ErrorStateLayout secondErrorLayout,
      ProgressBar progressBar, FontSwitch toggleSwitch, FontEditText secondInput,
      FontTextView thirdLabel, ErrorStateLayout thirdErrorLayout) {
    // The local field count tells ViewDataBinding how many observable slots the subclass will
    // register; this class registers none itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertBar = alertBar;
    this.titleText = titleText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.firstErrorLayout = firstErrorLayout;
    this.firstLabel = firstLabel;
    this.firstInput = firstInput;
    this.secondLabel = secondLabel;
    this.secondErrorLayout = secondErrorLayout;
    this.progressBar = progressBar;
    this.toggleSwitch = toggleSwitch;
    this.secondInput = secondInput;
    this.thirdLabel = thirdLabel;
    this.thirdErrorLayout = thirdErrorLayout;
  }
}
