/*
 * Assigns a ViewModelProvider.Factory to an EditPolygonFragment's factory field through one static
 * setter.
 */
package io.gallero.sdk.ui.view.edit;

import androidx.lifecycle.ViewModelProvider;

public final class EditViewInjector {
    public static void setViewModelFactory(EditPolygonFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}
