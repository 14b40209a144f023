/*
 * Abstract base for an invoice header binding that holds a title text view, an icon image view and
 * an InvoiceModel; no setter is declared here, so only subclasses can assign the model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class InvoiceHeaderBinding extends ViewDataBinding {


    public final FontTextView titleView;

    public final ImageView iconView;



    protected InvoiceModel viewModel;

    protected InvoiceHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FontTextView titleView
        , ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
    }
}
