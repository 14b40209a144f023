/*
 * Abstract data-binding holder for a layout whose only referenced view is a LinearLayout named
 * container, bound to an AccidentInclusionHolder that a concrete subclass receives through
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.accidentedit.viewmodel.AccidentInclusionHolder;

public abstract class AccidentEditBinding5 extends ViewDataBinding {

  public final LinearLayout container;

  /**
   * Protected so the subclass implementing setViewModel can keep the model here; null until that
   * setter is called.
   */
  protected AccidentInclusionHolder mViewModel;

  protected AccidentEditBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setViewModel(AccidentInclusionHolder viewModel);
}
