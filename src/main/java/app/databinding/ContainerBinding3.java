package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** Base of the generic edit host's binding (activity_generic): a root row around one content frame. */
public abstract class ContainerBinding3 extends ContainerBinding {

    protected ContainerBinding3(Object component, View rootView, int localFieldCount, LinearLayout rootLayout, FrameLayout contentFrame) {
        super(component, rootView, localFieldCount, rootLayout, contentFrame);
    }
}
