/*
 * Keeps references to the main screen's five views and a view model field, which only a subclass
 * fills and binds; the base class declares no setter and binds nothing itself.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.UnreadCountsViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** Base of the main screen's binding (activity_main): app bar, toolbar, content frame and bottom navigation. */
public abstract class MainActivityBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout toolbar;
    public final FrameLayout content;
    public final CoordinatorLayout coordinator;
    public final BottomNavigationView bottomNav;
    protected UnreadCountsViewModel viewModel;

    /**
     * Views come in the order app bar, collapsing toolbar, content frame, coordinator, bottom
     * navigation; their types all differ, so a misplaced argument fails to compile.
     */
    protected MainActivityBinding(Object component, View rootView, int localFieldCount, AppBarLayout appBar,
            CollapsingToolbarLayout toolbar, FrameLayout content, CoordinatorLayout coordinator,
            BottomNavigationView bottomNav) {
        super(component, rootView, localFieldCount);
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.content = content;
        this.coordinator = coordinator;
        this.bottomNav = bottomNav;
    }
}
