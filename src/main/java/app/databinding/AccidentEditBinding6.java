/*
 * Binds a layout whose only mapped view is a root LinearLayout and which has no binding
 * expressions. The public constructor maps one view and passes the array to the private
 * constructor, which clears the root's tag and schedules a first pass. A view model of type
 * AccidentInclusionHolder can be supplied by id or by setter, but executeBindings only resets the
 * dirty bits, so no view is ever written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.accidentedit.viewmodel.AccidentInclusionHolder;

public class AccidentEditBinding6 extends AccidentEditBinding5 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits are set until the private constructor's invalidateAll narrows the value to 0x2; any
     * nonzero value makes hasPendingBindings report true.
     */
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public AccidentEditBinding6(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 27 is the only variable accepted; any other id returns false so the caller knows it
        // was not handled.
        if (27 == variableId) {
            setViewModel((AccidentInclusionHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AccidentInclusionHolder accidentInclusionHolder) {
        // Only stores the reference; no dirty bit is set and no rebind is requested here.
        this.mViewModel = accidentInclusionHolder;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private AccidentEditBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }
}
