/*
 * Exposes a LinearLayout and a FrameLayout of a data-bound layout as final fields. It declares no
 * variable setters and binds nothing itself.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class TwoLayoutBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final FrameLayout frameContainer;
    protected TwoLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, FrameLayout frameContainer) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.frameContainer = frameContainer;
    }
}
