/*
 * Abstract base for a health overview layout: a scroll view holding a content layout, two included
 * action-card bindings and a footer. It also declares two bindable view models for subclasses to
 * bind from. Subclasses implement setViewModel, which takes the shared view model type.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.AppConfigViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.DravoVexViewModel;

public abstract class HealthOverviewBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * These are nested bindings for included card layouts. They are marked non-null, so callers
     * need no null check.
     */
    @NonNull
    public final ActionCardBinding firstItem;

    @NonNull
    public final ActionCardBinding secondItem;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Two bindable models are declared, but the only abstract setter here takes the
     * DravoVexViewModel. Nothing in this class assigns healthViewModel.
     */
    @Bindable
    protected AppConfigViewModel healthViewModel;

    @Bindable
    protected DravoVexViewModel sharedViewModel;

    protected HealthOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout, ActionCardBinding firstItem, ActionCardBinding secondItem, LinearLayout footerLayout, NestedScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.footerLayout = footerLayout;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(@Nullable DravoVexViewModel viewModel);
}
