/*
 * Abstract holder for a single title text view, bound to a JaldaToOrderWrapper. Callers pass the
 * wrapper through setViewModel, and subclasses keep it in the protected viewModel field for their
 * bindings to read.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.order.JaldaToOrderWrapper;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class TitleBinding extends ViewDataBinding {

    @NonNull
    public final FontTextView title;

    protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FontTextView title

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    protected JaldaToOrderWrapper viewModel;

    /**
     * Sets the viewModel.
     *
     * @param viewModel the viewModel to set
     */

    public abstract void setViewModel(JaldaToOrderWrapper viewModel);
}
