/*
 * Abstract base that holds three FontTextView references and an optional InsuranceCardOrderWrapper
 * view model for one layout; subclasses bind the model to the views through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class FormBaseBinding  extends ViewDataBinding {
    @Nullable
    protected app.order.InsuranceCardOrderWrapper viewModel;
    @NonNull
    public final FontTextView firstText;
    @NonNull
    public final FontTextView secondText;
    @NonNull
    public final FontTextView thirdText;

    protected FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FontTextView firstText
        , FontTextView secondText
        , FontTextView thirdText
    ) {
        // _localFieldCount sizes the slots the base class keeps for the LiveData or observable
        // fields a subclass observes.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
    public abstract void setViewModel(@Nullable app.order.InsuranceCardOrderWrapper viewModel);

}
