/*
 * Abstract binding that exposes a loading status layout, a RecyclerView and a SwipeRefreshLayout
 * as public final fields assigned once in the constructor. It also holds a DocumentsViewModel and
 * a ViewTypeProvider filter. Only the filter has an abstract setter declared here; mViewModel is a
 * protected field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentsViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import recycler.ViewTypeProvider;

public abstract class DocumentsListBinding extends ViewDataBinding {
    @NonNull
    public final LoadingStatusLayout loadingStatus;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    protected DocumentsViewModel mViewModel;
    protected ViewTypeProvider mFilter;

    protected DocumentsListBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingStatusLayout loadingStatus, RecyclerView list, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingStatus = loadingStatus;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setFilter(@Nullable ViewTypeProvider filter);
}
