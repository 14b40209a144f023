/*
 * Abstract data binding base that holds a root LinearLayout and a FrameLayout for content, both
 * supplied by a concrete subclass through the constructor along with the usual binding arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

    public final FrameLayout contentFrame;
    public final LinearLayout rootLayout;

    protected ContainerBinding(Object component, View rootView, int localFieldCount, LinearLayout rootLayout, FrameLayout contentFrame) {
        super(component, rootView, localFieldCount);
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;

    }
}
