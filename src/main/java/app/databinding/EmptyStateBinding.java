/*
 * Binds an empty-state layout of a scroll container, an icon and two texts that has no variables
 * and no observed data, so a bind pass only resets its dirty state. The constructor maps the views
 * into a four-slot array, hands three of them to ThreeViewBinding and keeps the container itself.
 * It then calls invalidateAll, which schedules the first bind pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.myPelsanix.R;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class EmptyStateBinding extends ThreeViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to array slots for mapBindings; slot 0 has no entry because it holds the
     * root container.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    private final NestedScrollView container;
    // dirty flags
    private long dirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.txtMessage, 2);
        sViewsWithIds.put(R.id.txtDetail, 3);
    }

    public EmptyStateBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EmptyStateBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, which is why
        // onFieldChange returns false. Slot 3 is passed before slot 2, so the superclass's
        // parameter order decides which text is which.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (FontTextView) bindings[3]
                , (FontTextView) bindings[2]
        );
        this.container = (NestedScrollView) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings sets it
            // back to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
