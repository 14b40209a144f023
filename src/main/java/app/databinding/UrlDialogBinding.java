/*
 * Concrete binding for a dialog whose root is a ScrollView holding a title, a text and two
 * buttons. It binds no variables, so executeBindings only clears the dirty flags, and the views
 * show whatever callers set on them directly.
 */
package app.databinding;

import android.view.View;

import ch.pelsanix.myPelsanix.R;

public class UrlDialogBinding extends DualButtonBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the ScrollView root,
     * and slots 1 to 4 hold the four id views passed on to DualButtonBinding.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.openUrlButton, 3);
        sViewsWithIds.put(R.id.cancelButton, 4);
    }
    // views
    private final android.widget.ScrollView scrollView;

    public UrlDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UrlDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 matches the absence of observed fields, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (ch.pelsanix.mobile.myhelsana.widget.FontButton) bindings[4]
            , (ch.pelsanix.mobile.myhelsana.widget.FontButton) bindings[3]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[2]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[1]
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag is enough here, because with nothing to bind the only pending work is
                // the first pass requested by the constructor.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
