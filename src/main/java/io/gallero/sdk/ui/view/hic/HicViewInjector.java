/*
 * Assigns a ViewModelProvider.Factory to a BaseHealthInsuranceCardCameraFragment's factory field
 * through one static setter.
 */
package io.gallero.sdk.ui.view.hic;

import androidx.lifecycle.ViewModelProvider;

public final class HicViewInjector {
    public static void setViewModelFactory(BaseHealthInsuranceCardCameraFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}
