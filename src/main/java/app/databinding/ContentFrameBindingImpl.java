/*
 * Concrete binding for the content and frame layout, with no variables and no observed fields. The
 * constructor maps two views, clears the tag on the content view, links this binding to the root
 * and requests one rebind. executeBindings does nothing but clear the dirty flags.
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

import ch.pelsanix.myPelsanix.R.id;

public class ContentFrameBindingImpl extends ContentFrameBinding4 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        // Only the view with id content is looked up by id, and it goes into slot 1; slot 0 is
        // always the root view.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(id.content, 1);
    }

    private long mDirtyFlags;

    public ContentFrameBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Slot 0, the root, is cast to LinearLayout and stored as content; slot 1 is cast to
     * FrameLayout and stored as frame. A layout whose views have other types fails here with
     * ClassCastException.
     */
    private ContentFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (FrameLayout) bindings[1]
        );
        this.mDirtyFlags = -1L;
        // Clears the plain tag that marked the root for view mapping; setRootTag then attaches
        // this binding object to the same root.
        this.content.setTag(null);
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
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
