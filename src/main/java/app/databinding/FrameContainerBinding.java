/*
 * Abstract binding with no variables and no view-model slot; it only gives callers a LinearLayout
 * and a FrameLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {

  public final LinearLayout container;

  public final FrameLayout frameView;

  /**
   * Stores both views; the base class still receives _localFieldCount even though this class
   * declares no observed fields.
   */
  protected FrameContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, FrameLayout frameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.frameView = frameView;
  }
}
