/*
 * Binds a static error screen inside a scroll view. The icon, message, detail text and update
 * button are found by id and handed to the base class. No variables are declared and
 * executeBindings only clears the dirty flags, so the views keep whatever the layout gives them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ErrorStateBinding extends CardBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The four child views lack binding tags, so they are mapped by id into slots 1 to 4; slot
        // 0 is the scroll view root.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.errorIcon, 1);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.txtErrorMessage, 2);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.txtErrorDetail, 3);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.btnUpdate, 4);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final NestedScrollView scrollView;

    public ErrorStateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
            // Only one flag bit exists here, the full-rebind bit.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // this layout declares no variables
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, and hasPendingBindings turns false after it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private ErrorStateBinding(DataBindingComponent bindingComponent, View root, Object[] dataBindings) {
        // The base class receives the button from slot 4, the icon from slot 1, the detail text
        // from slot 3 and the message text from slot 2.
        super(bindingComponent, root, 0, (ch.pelsanix.mobile.myhelsana.widget.FontButton) dataBindings[4], (android.widget.ImageView) dataBindings[1], (ch.pelsanix.mobile.myhelsana.widget.FontTextView) dataBindings[3], (ch.pelsanix.mobile.myhelsana.widget.FontTextView) dataBindings[2]);
        this.scrollView = (androidx.core.widget.NestedScrollView) dataBindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
