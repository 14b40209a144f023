/*
 * Abstract binding that exposes a single RecyclerView as list and holds an AnnouncementViewModel,
 * set through the nullable abstract setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.AnnouncementViewModel;

public abstract class OverviewListBinding2 extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    protected AnnouncementViewModel mViewModel;

    protected OverviewListBinding2(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    public abstract void setViewModel(@Nullable AnnouncementViewModel viewModel);
}
