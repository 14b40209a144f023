/*
 * Binds a layout whose root view, an AccidentInclusionButton, is the only view it tracks; the
 * layout has no binding variables and no observed fields. Construction maps the view tree, clears
 * the root's tag and requests one rebind. executeBindings then only clears the dirty flags, so
 * hasPendingBindings turns false after that first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.accidentedit.view.AccidentInclusionButton;

public class AccidentInclusionButtonBinding extends AccidentInclusionBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }

    private long mDirtyFlags;

    /**
     * Asks mapBindings for a one-slot array: slot 0 is always the root, and it becomes
     * inclusionButton in the parent.
     */
    public AccidentInclusionButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS));
    }

    private AccidentInclusionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AccidentInclusionButton) bindings[0]
        );
        // -1L marks every bit dirty until invalidateAll below narrows the flags to the single 0x1
        // bit.
        this.mDirtyFlags = -1L;
        this.inclusionButton.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int variableId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id and stores nothing, because this layout declares no
        // variables to hold.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
