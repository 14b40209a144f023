/*
 * Binds a scan result layout that has two text views, found by id, and no variables or observed
 * data. Construction maps the root and the showPicture and scanAgain views, clears the root's tag
 * and runs one binding pass, which only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScanPictureBinding extends TwoTextBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // showPicture goes to binding index 1 and scanAgain to index 2; the constructor hands
        // index 2 and then index 1 to the superclass.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.showPicture, 1);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.scanAgain, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    public ScanPictureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ScanPictureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // There are zero observed fields, so onFieldChange has no slot to handle.
        super(bindingComponent, view, 0, (TextView) bindings[2], (TextView) bindings[1]);
        mDirtyFlags = -1;
        // views

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // runs all binding expressions
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 1 makes hasPendingBindings report true until executeBindings clears
            // it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int mUpdateFlags, @Nullable Object realObject) {
        // Returns true for any id and stores nothing.
        boolean z = true;

        return z;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind; the pass only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

}
