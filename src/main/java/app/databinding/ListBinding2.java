/*
 * Binds a layout made of a single RecyclerView and accepts a StageSelectViewModel, but pushes no
 * value into any view. setViewModel only stores the model, and executeBindings only clears the
 * pending flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.pelsanix.mobile.myhelsana.entry.viewmodel.StageSelectViewModel;

public class ListBinding2 extends EntryListBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewsWithIds = null;
    }

    public ListBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 keeps hasPendingBindings true until the next executeBindings clears it.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // Variable id 27 is routed to setViewModel; any other id returns false.
        if (27 == variableId) {
            setViewModel((StageSelectViewModel) variableValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(StageSelectViewModel viewModel) {
        // No flag is set and no rebind is requested, so setting the model neither marks bindings
        // pending nor updates a view.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit without reading any, since no view value depends on the model.
            dirtyFlags = 0;
        }
    }

    private ListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots; slot 0 of the bindings array becomes the RecyclerView.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[0]
            );
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
