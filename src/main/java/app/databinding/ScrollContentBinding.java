/*
 * Exposes the title text view, NestedScrollView and divider view of a data-bound layout. It
 * declares no variable setters and binds nothing itself.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollContentBinding extends ViewDataBinding {
    public final TextView titleText;
    public final NestedScrollView scrollView;
    public final View divider;
    protected ScrollContentBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, NestedScrollView scrollView, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.divider = divider;
    }
}
