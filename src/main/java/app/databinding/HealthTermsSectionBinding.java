/*
 * Abstract data-binding base for a layout tied to a HealthTermsSection; it only keeps that view
 * model for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthTermsSection;

public abstract class HealthTermsSectionBinding extends ViewDataBinding {

    protected HealthTermsSection viewModel;

    protected HealthTermsSectionBinding(Object object, View view, int index) {
        super(object, view, index);
    }
}
