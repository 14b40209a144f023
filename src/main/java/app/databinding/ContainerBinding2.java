/*
 * Abstract binding base that holds two views of its layout, a LinearLayout container and a
 * FrameLayout content frame, both set once in the constructor. The binding component, root and
 * observed-slot count pass straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding2 extends ViewDataBinding {

    public final LinearLayout container;
    public final FrameLayout contentFrame;

    protected ContainerBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout container
            , FrameLayout contentFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.contentFrame = contentFrame;
    }
}
