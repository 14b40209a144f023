/*
 * Declares no views, only the view model field and its abstract setter, so a subclass both stores
 * the model and binds the card's boxes.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.StateDebouncerHolder;

/** Base of the cost-share card (view_kobe_item): franchise and deductible boxes. */
public abstract class OverviewBinding4 extends ViewDataBinding {
    protected StateDebouncerHolder viewModel;

    protected OverviewBinding4(Object component, View rootView, int localFieldCount) {
        super(component, rootView, localFieldCount);
    }

    public abstract void setViewModel(StateDebouncerHolder viewModel);
}
