/*
 * Holds @NonNull-annotated references to a title, an action button, a value text and a description
 * text in a constraint layout, plus a HealthNavViewModel slot. The constructor only stores the
 * views it receives.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthNavViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class HealthBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontButton actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FontTextView valueText;

  @NonNull
  public final FontTextView descriptionText;

  /**
   * Starts null and is neither assigned nor read in this class, so filling it is left to
   * subclasses.
   */
  protected HealthNavViewModel viewModel;

  protected HealthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView titleText, FontButton actionButton, ConstraintLayout contentLayout,
      FontTextView valueText, FontTextView descriptionText) {
    // _localFieldCount is passed unchanged to ViewDataBinding, which uses it to size its observer
    // slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.valueText = valueText;
    this.descriptionText = descriptionText;
  }
}
