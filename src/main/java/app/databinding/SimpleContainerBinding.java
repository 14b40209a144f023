/*
 * Abstract binding base for a layout with a `LinearLayout` and a `FrameLayout` container. A
 * generated subclass passes both views and the observable slot count through the constructor; no
 * view model or variables are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout frameContainer;

  protected SimpleContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, FrameLayout frameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.frameContainer = frameContainer;
  }
}
