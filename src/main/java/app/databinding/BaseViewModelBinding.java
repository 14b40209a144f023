/*
 * Abstract binding base that holds a TextHolder view model for subclasses and requires each one to
 * supply a setter for it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import text.value.TextHolder;

public abstract class BaseViewModelBinding extends ViewDataBinding {

    protected TextHolder viewModel;

    protected BaseViewModelBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(TextHolder ViewModel);

}
