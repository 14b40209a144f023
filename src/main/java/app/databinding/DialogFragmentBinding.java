/*
 * Binding for a dialog layout with a collapsing toolbar inside a coordinator layout. It has no
 * variables and observes nothing, so a binding pass only clears its dirty flag. The constructor
 * maps five views, clears the tags of the collapsing toolbar and the coordinator, and requests one
 * initial pass that does no view work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class DialogFragmentBinding extends CollapsingHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    public DialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0, (CollapsingToolbarLayout) bindings[1], (AppBarLayout) bindings[3], (CoordinatorLayout) bindings[0], (View) bindings[2], (ConstraintLayout) bindings[4]);
        dirtyFlags = -1L;
        collapsingToolbar.setTag(null);
        coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // A single bit is enough; it only keeps hasPendingBindings true until the empty pass
            // has run.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // Returns true for every variable id without storing anything.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 are mapped by id, while slots 0 and 1 are found by their binding tags.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.dialogFragmentToolbar, 2);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.dialogFragmentContainerAppbar, 3);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.mainNavigationHost, 4);
    }
}
