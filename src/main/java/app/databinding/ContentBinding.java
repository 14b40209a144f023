/*
 * Concrete binding for a layout with a root LinearLayout and a FrameLayout with id content, with
 * no bound variables or observed fields. The constructor maps two views from the root, hands them
 * to ContainerBinding2 and marks the binding dirty. executeBindings then has nothing to push to
 * views and only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContentBinding extends ContainerBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 in the mapped array is the view with id content, which is passed to the base
        // class as the FrameLayout.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.content, 1);
    }

    /**
     * Starts with every bit set; invalidateAll narrows it to 0x1, and executeBindings clears it to
     * 0, which makes hasPendingBindings return false.
     */
    private long dirtyFlags = -1;

    public ContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (FrameLayout) bindings[1]);
        container.setTag(null);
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // There are no variables, so every id is accepted, reported as set, and its value ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
