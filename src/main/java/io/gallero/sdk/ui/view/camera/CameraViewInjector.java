/*
 * Assigns a ViewModelProvider.Factory to a CameraFragment's factory field through one static
 * setter.
 */
package io.gallero.sdk.ui.view.camera;

import androidx.lifecycle.ViewModelProvider;

public final class CameraViewInjector {
    public static void setViewModelFactory(CameraFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}
