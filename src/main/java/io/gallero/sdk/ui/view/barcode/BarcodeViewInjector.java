/*
 * Writes a ViewModelProvider.Factory into a BaseBarcodeCameraFragment's factory field through one
 * static setter.
 */
package io.gallero.sdk.ui.view.barcode;

import androidx.lifecycle.ViewModelProvider;

public final class BarcodeViewInjector {
    public static void setViewModelFactory(BaseBarcodeCameraFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}
