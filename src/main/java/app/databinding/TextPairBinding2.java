/*
 * Stores two TextView references for a layout binding and declares no view-model field; the
 * constructor forwards the root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding2 extends ViewDataBinding {

    public final TextView labelText;

    public final TextView valueText;

    protected TextPairBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView labelText, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.valueText = valueText;
    }

}
