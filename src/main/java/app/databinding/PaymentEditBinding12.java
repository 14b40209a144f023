/*
 * Abstract base binding that keeps two LinearLayout references and a TargetPaymentEditViewModel
 * field for its subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.TargetPaymentEditViewModel;

public abstract class PaymentEditBinding12 extends ViewDataBinding {
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    /**
     * Null until a subclass stores a model in it.
     */
    protected TargetPaymentEditViewModel mViewModel;

    protected PaymentEditBinding12(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout leftLayout
        , LinearLayout rightLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }
}
