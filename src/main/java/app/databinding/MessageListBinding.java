/*
 * Holds the loading-status layout, message RecyclerView and swipe-refresh layout of a message list
 * screen, plus a MessagesViewModel field that a subclass binds. The constructor forwards the root
 * and local field count to ViewDataBinding and stores each view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.MessagesViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;

public abstract class MessageListBinding extends ViewDataBinding {

    public final LoadingStatusLayout loadingStatus;

    public final RecyclerView messageList;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Not assigned here; a concrete subclass sets and reads it.
     */
    protected MessagesViewModel viewModel;

    protected MessageListBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingStatusLayout loadingStatus, RecyclerView messageList, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingStatus = loadingStatus;
        this.messageList = messageList;
        this.refreshLayout = refreshLayout;
    }

}
