/*
 * Abstract binding for a list layout. It exposes the RecyclerView and requires subclasses to
 * implement setViewModel for a StageSelectViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.pelsanix.mobile.myhelsana.entry.viewmodel.StageSelectViewModel;

public abstract class EntryListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    protected StageSelectViewModel mViewModel;

    protected EntryListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(StageSelectViewModel ViewModel);
}
