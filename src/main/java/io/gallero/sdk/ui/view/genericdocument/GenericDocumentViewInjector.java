/*
 * Assigns a ViewModelProvider.Factory to a BaseGenericDocumentCameraFragment's factory field
 * through a single static setter method.
 */
package io.gallero.sdk.ui.view.genericdocument;

import androidx.lifecycle.ViewModelProvider;

public final class GenericDocumentViewInjector {
    public static void setViewModelFactory(BaseGenericDocumentCameraFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}
