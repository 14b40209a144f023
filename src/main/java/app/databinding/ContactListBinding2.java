/*
 * Abstract base binding for a contact list screen. It exposes the loading-status layout, the
 * recycler view and the swipe-refresh container, and holds the status and contact view-model
 * variables for a subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.pelsanix.mobile.myhelsana.main.contact.viewmodel.ContactViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import recycler.ViewTypeProvider;

public abstract class ContactListBinding2 extends ViewDataBinding {
    public final LoadingStatusLayout loadingStatus;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    protected ViewTypeProvider statusViewModel;
    protected ContactViewModel contactViewModel;

    protected ContactListBinding2(Object obj, View root, int i, LoadingStatusLayout loadingStatus, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(obj, root, i);
        this.loadingStatus = loadingStatus;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
    }

    /**
     * Subclasses decide how the status provider is stored and applied to the views.
     */
    public abstract void setStatusViewModel(ViewTypeProvider viewTypeProvider);
}
