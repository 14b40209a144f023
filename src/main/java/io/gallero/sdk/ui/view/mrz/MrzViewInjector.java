/*
 * Assigns a ViewModelProvider.Factory to a BaseMRZCameraFragment's factory field through one
 * static setter.
 */
package io.gallero.sdk.ui.view.mrz;

import androidx.lifecycle.ViewModelProvider;

public final class MrzViewInjector {
    public static void setViewModelFactory(BaseMRZCameraFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}
