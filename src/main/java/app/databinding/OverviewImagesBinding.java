/*
 * Abstract base binding holding two image views and a PartnerKobeModel. It only stores the views;
 * a subclass implements setViewModel and the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.PartnerKobeModel;

public abstract class OverviewImagesBinding extends ViewDataBinding {
  public final ImageView firstIcon;

  public final ImageView secondIcon;

  protected PartnerKobeModel viewModel;

  protected OverviewImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstIcon, ImageView secondIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
  }

  public abstract void setViewModel(PartnerKobeModel viewModel);
}
