/*
 * Assigns a ViewModelProvider.Factory to a BaseNfcPassportFragment's factory field through a
 * single static setter.
 */
package io.gallero.sdk.ui.view.nfc;

import androidx.lifecycle.ViewModelProvider;

public final class NfcViewInjector {
    public static void setViewModelFactory(BaseNfcPassportFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}
