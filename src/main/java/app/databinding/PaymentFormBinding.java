/*
 * Abstract base binding for a payment form that only holds the EventViewModel variable.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.EventViewModel;

public abstract class PaymentFormBinding extends ViewDataBinding {
    protected EventViewModel paymentViewModel;

    protected PaymentFormBinding(Object obj, View root, int i) {
        super(obj, root, i);
    }
}
