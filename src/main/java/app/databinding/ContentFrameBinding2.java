/*
 * Binds a layout whose LinearLayout root holds a FrameLayout found by id, with no variables and no
 * observed data; all it does is track whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContentFrameBinding2 extends SimpleContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.content to slot 1 of the array that mapBindings fills, which the private
     * constructor casts to FrameLayout; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.content, 1);
    }

    public ContentFrameBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ContentFrameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared because nothing is observed.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (FrameLayout) bindings[1]
        );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag used; setting it makes hasPendingBindings return true until
            // executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id and stores nothing, since the layout has no variables
        // to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind. q() only clears the flags, so hasPendingBindings() reports false afterwards.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
