/*
 * Base binding for a layout exposing a single text view, with a protected SortModeState slot that
 * subclass code fills; the constructor forwards the binding component, root and observable-field
 * count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.SortModeState;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class InvoicesFragmentBinding extends ViewDataBinding {
    public final FontTextView textView;
    protected SortModeState viewModel;

    protected InvoicesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FontTextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

}
