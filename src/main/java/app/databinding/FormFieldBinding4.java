/*
 * Abstract base for a binding whose subclass receives a RadioButtonState through setViewModel and
 * keeps it in the protected viewModel field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioButtonState;

public abstract class FormFieldBinding4 extends ViewDataBinding {





    protected RadioButtonState viewModel;

    protected FormFieldBinding4(Object _bindingComponent, View _root, int _localFieldCount
) {
        super(_bindingComponent, _root, _localFieldCount);
    }


    public abstract void setViewModel(RadioButtonState viewModel);
}
