/*
 * Abstract base binding with four text views and two bindable inputs: a label string and a
 * DebouncedItemHolder. It only stores the views and declares no setter for either input, so a
 * subclass provides the setters and the binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.DebouncedItemHolder;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class OverviewStatsBinding extends ViewDataBinding {
  public final FontTextView primaryText;

  public final FontTextView secondaryText;

  public final FontTextView tertiaryText;

  public final FontTextView quaternaryText;

  protected String label;

  protected DebouncedItemHolder viewModel;

  protected OverviewStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView primaryText, FontTextView secondaryText, FontTextView tertiaryText,
      FontTextView quaternaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.quaternaryText = quaternaryText;
  }
}
