/*
 * Abstract binding for an invoice filter panel. Chips sit in a FlexboxLayout, which wraps its
 * children onto new lines when the width runs out, next to a title, a content LinearLayout and a
 * total text view. A CategoryFilterState slot exists, but this class declares no setter for it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.CategoryFilterState;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class InvoicesFilterBinding extends ViewDataBinding {

  public final com.google.android.flexbox.FlexboxLayout chipsLayout;

  public final FontTextView filterTitle;

  public final LinearLayout contentLayout;

  public final FontTextView totalView;

  protected CategoryFilterState mViewModel;

  protected InvoicesFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.flexbox.FlexboxLayout chipsLayout, FontTextView filterTitle,
      LinearLayout contentLayout, FontTextView totalView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipsLayout = chipsLayout;
    this.filterTitle = filterTitle;
    this.contentLayout = contentLayout;
    this.totalView = totalView;
  }
}
