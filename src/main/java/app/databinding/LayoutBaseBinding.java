/*
 * Abstract base holding a LinearLayout container and a FrameLayout frame from an inflated layout;
 * it binds no model itself and passes _localFieldCount straight through to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBaseBinding  extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final FrameLayout frame;

    protected LayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , FrameLayout frame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.frame = frame;
    }

}
