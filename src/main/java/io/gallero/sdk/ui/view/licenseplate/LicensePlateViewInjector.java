/*
 * Assigns a ViewModelProvider.Factory to a BaseLicensePlateScannerFragment's factory field through
 * a single static setter method.
 */
package io.gallero.sdk.ui.view.licenseplate;

import androidx.lifecycle.ViewModelProvider;

public final class LicensePlateViewInjector {
    public static void setViewModelFactory(BaseLicensePlateScannerFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}
