/*
 * Holds a titled list screen with a title, a subtitle, a LinearLayout list container and a footer,
 * and keeps a JaldaToViewModel for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel.JaldaToViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class ContractsBinding4 extends ViewDataBinding {
  public final FontTextView footerText;

  public final LinearLayout listContainer;

  public final FontTextView subtitleText;

  public final FontTextView titleText;

  protected JaldaToViewModel mViewModel;

  /**
   * The order here is footer, subtitle, list container, title. Three of these are FontTextView, so
   * swapping two of them compiles but puts text in the wrong view.
   */
  protected ContractsBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView footerText, FontTextView subtitleText, LinearLayout listContainer,
      FontTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerText = footerText;
    this.listContainer = listContainer;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Declared abstract here, so callers can bind a JaldaToViewModel through this type.
   */
  public abstract void setViewModel(JaldaToViewModel viewModel);
}
