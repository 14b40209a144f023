/*
 * Abstract holder for a layout with a LinearLayout and a FrameLayout. A subclass supplies both
 * through the constructor, and the final fields keep them fixed afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentFrameBinding4 extends ViewDataBinding {

    @NonNull
    public final LinearLayout content;
    @NonNull
    public final FrameLayout frame;

    protected ContentFrameBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout content
        , FrameLayout frame

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.frame = frame;
    }
}
