/*
 * Abstract base for a tabbed overview screen: it holds a menu button, a tab layout, a
 * loading-status layout, a scroll view and a swipe-to-refresh container. It also holds a bindable
 * cost-share view model that subclasses assign and bind from.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.CostShareViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;

import com.google.android.material.tabs.TabLayout;

public abstract class OverviewTabsBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageButton menuButton;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final LoadingStatusLayout loadingStatus;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @Bindable
    protected CostShareViewModel viewModel;

    /**
     * Only stores the five view references after the base constructor runs. The view model field
     * stays null until a subclass sets it.
     */
    protected OverviewTabsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageButton menuButton, TabLayout tabLayout, LoadingStatusLayout loadingStatus, NestedScrollView scrollView, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuButton = menuButton;
        this.tabLayout = tabLayout;
        this.loadingStatus = loadingStatus;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
    }
}
