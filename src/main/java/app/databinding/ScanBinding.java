/*
 * Holds @NonNull-annotated references to an alert bar, a pages recycler view, a progress bar and a
 * text input, plus a ScanInvoiceViewModel slot that this class never assigns or reads.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanInvoiceViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;

import com.google.android.material.textfield.TextInputEditText;

public abstract class ScanBinding extends ViewDataBinding {
  @NonNull
  public final AlertBar alertBar;

  @NonNull
  public final RecyclerView pagesRecycler;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputEditText inputField;

  protected ScanInvoiceViewModel viewModel;

  protected ScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AlertBar alertBar, RecyclerView pagesRecycler, ProgressBar progressBar,
      TextInputEditText inputField) {
    // _localFieldCount passes unchanged to ViewDataBinding to size its observer slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertBar = alertBar;
    this.pagesRecycler = pagesRecycler;
    this.progressBar = progressBar;
    this.inputField = inputField;
  }
}
