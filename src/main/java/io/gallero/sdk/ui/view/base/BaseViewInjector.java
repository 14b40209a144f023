/*
 * Stores a CameraUiSettings object directly in a BaseUiFragment's cameraUiSettings field through
 * one static setter.
 */
package io.gallero.sdk.ui.view.base;

import app.camera.CameraUiSettings;

public final class BaseViewInjector {
    public static void setViewModelFactory(BaseUiFragment instance, CameraUiSettings factory) {
        instance.cameraUiSettings = factory;
    }
}
