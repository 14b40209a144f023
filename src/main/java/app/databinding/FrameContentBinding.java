/*
 * Binding for a LinearLayout root that holds a FrameLayout found by its content id. It declares no
 * binding expressions: setVariable does not look at its arguments, onFieldChange ignores changes,
 * and executeBindings only clears the dirty flags. What it provides is the two views handed to the
 * TwoLayoutBinding base.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class FrameContentBinding  extends TwoLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The FrameLayout is found by id at slot 1; slot 0 is the root container.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.content, 1);
    }

    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, 0x1, suffices because a full rebind is the only thing that marks
                // this binding dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public FrameContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root LinearLayout and the content FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FrameContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
        @Override
        protected void executeBindings() {
            // With nothing to bind, clearing the flags is all that is needed for
            // hasPendingBindings to report false afterward.
            synchronized(this) {
                mDirtyFlags = 0;
            }
        }
}
