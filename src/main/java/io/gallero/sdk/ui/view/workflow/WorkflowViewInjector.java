package io.gallero.sdk.ui.view.workflow;

import androidx.lifecycle.ViewModelProvider;

public final class WorkflowViewInjector {
    public static void setViewModelFactory(RendaNoFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}
