package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.InkassoEditViewModel2;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;

/**
 * Base for a layout with an alert bar and a progress bar. Both view references are final once
 * constructed.
 */
public abstract class PaymentEditBinding6 extends ViewDataBinding  {

    public final AlertBar alertBar;

    public final ProgressBar progressBar;

    /**
     * Not final and not set here, so it is null until a subclass assigns it.
     */
    protected InkassoEditViewModel2 paymentEditViewModel;

    protected PaymentEditBinding6(Object _bindingComponent, View _root, int _localFieldCount
        , AlertBar alertBar
        , ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertBar = alertBar;
        this.progressBar = progressBar;
    }

}
