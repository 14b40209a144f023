/*
 * Abstract base binding for a tab layout and an InvoiceNavigationViewModel. Subclasses supply
 * setViewModel and the binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceNavigationViewModel;

public abstract class InvoicesTabBinding extends ViewDataBinding {
  protected InvoiceNavigationViewModel viewModel;

  public final TabLayout tabLayout;

  protected InvoicesTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
  }

  public abstract void setViewModel(
      InvoiceNavigationViewModel viewModel);
}
