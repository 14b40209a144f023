/*
 * Holds @NonNull-annotated references to an alert bar, a preview image and a progress bar, plus an
 * InvoiceOrderFragmentViewModel slot that this class never assigns or reads.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.InvoiceOrderFragmentViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;

public abstract class OrderDetailBinding5 extends ViewDataBinding {
  @NonNull
  public final AlertBar alertBar;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ProgressBar progressBar;

  protected InvoiceOrderFragmentViewModel viewModel;

  protected OrderDetailBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      AlertBar alertBar, ImageView previewImage, ProgressBar progressBar) {
    // _localFieldCount goes unchanged to ViewDataBinding to size its observer slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertBar = alertBar;
    this.previewImage = previewImage;
    this.progressBar = progressBar;
  }
}
