/*
 * Assigns a ViewModelProvider.Factory to a BaseMultipleObjectsDetectorFragment's factory field
 * through a single static setter method.
 */
package io.gallero.sdk.ui.view.multiple_objects;

import androidx.lifecycle.ViewModelProvider;

public final class MultipleObjectsViewInjector {
    public static void setViewModelFactory(BaseMultipleObjectsDetectorFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}
