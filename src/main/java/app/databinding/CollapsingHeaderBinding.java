/*
 * Stores direct references to the five views of a collapsing header layout: a coordinator layout,
 * an app bar, its collapsing toolbar, a divider view and a constraint layout for content. Being
 * abstract, it only keeps these references; a subclass passes the views in and does any binding.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class CollapsingHeaderBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @androidx.annotation.NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentContainer;
    @androidx.annotation.NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @androidx.annotation.NonNull
    public final android.view.View divider;

    /**
     * The parameters run toolbar, app bar, coordinator, divider, then content container, which
     * differs from the field order. Each is copied to the field of the same name, so callers must
     * follow this order.
     */
    protected CollapsingHeaderBinding(@Nullable java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , @NonNull com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar, @NonNull com.google.android.material.appbar.AppBarLayout appBar, @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout coordinator, @NonNull android.view.View divider, @NonNull androidx.constraintlayout.widget.ConstraintLayout contentContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapsingToolbar = collapsingToolbar;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.divider = divider;
        this.contentContainer = contentContainer;
    }
}
