/*
 * Holds a status card with an icon, title, description, a button, a divider and a guideline inside
 * a ConstraintLayout. It keeps a CheckAppConfigViewModel that subclasses bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.CheckAppConfigViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class HealthStatusBinding extends ViewDataBinding {
  public final FontButton button;

  public final ConstraintLayout container;

  public final FontTextView descriptionText;

  public final View divider;

  public final Guideline guideline;

  public final ImageView icon;

  public final FontTextView titleText;

  protected CheckAppConfigViewModel mViewModel;

  /**
   * The parameter order is button, container, icon, guideline, divider, title, description, which
   * differs from the order the fields are declared in. The two FontTextView arguments can be
   * swapped without a compile error.
   */
  protected HealthStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontButton button, ConstraintLayout container, ImageView icon, Guideline guideline,
      View divider, FontTextView titleText, FontTextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
    this.icon = icon;
    this.guideline = guideline;
    this.divider = divider;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }
}
