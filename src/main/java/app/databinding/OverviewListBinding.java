/*
 * Abstract base for an overview list binding that holds a LoadingStatusBoxLayout, a RecyclerView
 * and a separator view as public final fields, plus a protected PartnerOverviewViewModel.
 * Subclasses implement setViewModel; the constructor passes the local field count to
 * ViewDataBinding and stores the three views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.PartnerOverviewViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusBoxLayout;

public abstract class OverviewListBinding extends ViewDataBinding {
    public final LoadingStatusBoxLayout loadingStatusBox;
    public final RecyclerView recyclerView;
    public final View separatorView;
    protected PartnerOverviewViewModel viewModel;
    protected OverviewListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoadingStatusBoxLayout loadingStatusBox, RecyclerView recyclerView
        , View separatorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingStatusBox = loadingStatusBox;
        this.recyclerView = recyclerView;
        this.separatorView = separatorView;
    }
    public abstract void setViewModel(PartnerOverviewViewModel viewModel);
}
