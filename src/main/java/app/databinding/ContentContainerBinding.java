/*
 * Abstract data-binding base that exposes a layout's LinearLayout and FrameLayout as final fields,
 * assigned once in the constructor from the views a subclass passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContentContainerBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;
    public final FrameLayout frameLayout;

    protected ContentContainerBinding(Object object, View view, int index, LinearLayout linearLayout, FrameLayout frameLayout) {
        super(object, view, index);
        this.contentLayout = linearLayout;
        this.frameLayout = frameLayout;
    }
}
