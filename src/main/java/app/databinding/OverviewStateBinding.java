/*
 * Abstract data-binding base holding a StateDebouncerHolder view model, with an abstract setter
 * that subclasses implement to bind it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.StateDebouncerHolder;

public abstract class OverviewStateBinding extends ViewDataBinding {

    protected StateDebouncerHolder viewModel;

    protected OverviewStateBinding(Object object, View view, int index) {
        super(object, view, index);
    }

    public abstract void setViewModel(StateDebouncerHolder viewModel);
}
