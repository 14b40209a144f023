/*
 * Assigns a ViewModelProvider.Factory to a BaseTextDataScannerFragment's factory field through one
 * static setter.
 */
package io.gallero.sdk.ui.view.generictext;

import androidx.lifecycle.ViewModelProvider;

public final class GenericTextViewInjector {
    public static void setViewModelFactory(BaseTextDataScannerFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}
