/*
 * Abstract base that keeps two FontTextView references and a nullable CategoryHeaderViewModel for
 * one layout. It declares no setter for the model, so subclasses decide how that field is filled
 * and bound to the two texts.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class InvoiceListBaseBinding  extends ViewDataBinding {
    @Nullable
    protected ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.CategoryHeaderViewModel viewModel;
    @NonNull
    public final FontTextView firstText;
    @NonNull
    public final FontTextView secondText;

    protected InvoiceListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FontTextView firstText
        , FontTextView secondText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }

}
