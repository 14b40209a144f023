/*
 * Wraps an inflated layout whose root is a RelativeLayout and hands its confirmationText view,
 * found by id, to the SingleTextBinding4 constructor. No data is bound: invalidateAll sets the
 * single dirty bit and schedules a rebind, and executeBindings only clears that bit, so
 * hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.myPelsanix.R;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class ConfirmationTextBinding extends SingleTextBinding4  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the confirmationText id to slot 1 of the array that mapBindings fills; slot 0 is
        // the root, which is why the constructor asks for 2 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.confirmationText, 1);
    }
    @NonNull
    private final RelativeLayout container;
    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1;

    public ConfirmationTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ConfirmationTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FontTextView) bindings[1]);
        this.container = (RelativeLayout) bindings[0];
        // Clears the root container's tag before setRootTag stores this binding on the root view.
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
