package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthActionViewModel;

/** Base of a health action row (item_subsection). */
public abstract class HealthBinding2 extends ViewDataBinding {
    protected HealthActionViewModel viewModel;

    protected HealthBinding2(Object component, View rootView, int localFieldCount) {
        super(component, rootView, localFieldCount);
    }
}
