/*
 * Holds only the row's section view model for a subclass to bind; it declares no views and no
 * setter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthTermsSection;

/** Base of a health action row (item_subsection). */
public abstract class HealthBinding2 extends ViewDataBinding {
    protected HealthTermsSection viewModel;

    protected HealthBinding2(Object component, View rootView, int localFieldCount) {
        super(component, rootView, localFieldCount);
    }
}
