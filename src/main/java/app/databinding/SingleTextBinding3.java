/*
 * setModel stores a MessageResolver, marks bit 0x1 and requests a rebind, while invalidateAll
 * marks bit 0x2. executeBindings copies and clears the flags under the lock. When either bit is
 * set, it asks the resolver for the text using the root view's context and writes the result to
 * titleView.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binds one text view to the text resolved from the messageResolver.
 */
public class SingleTextBinding3  extends PlainTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; the constructor uses it so the view is set once even
                // before any resolver arrives.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public SingleTextBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot: the root text view itself, located through its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SingleTextBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[0]
            );
        // Clears the tag mapBindings used to find the view, leaving the tag free.
        this.titleView.setTag(null);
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
        // Id 17 is the only accepted id; the value must be a MessageResolver or the cast throws,
        // and any other id returns false.
        if (17 == variableId) {
            setModel((ui.messages.MessageResolver) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(ui.messages.MessageResolver Model) {
        this.messageResolver = Model;
        synchronized(this) {
            // Bit 0x1 marks the messageResolver as dirty.
            mDirtyFlags |= 0x1L;
        }
        // Fires id 17, the same id setVariable takes for this variable.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelResolveMessageDAndroidContentContext = null;
        ui.messages.MessageResolver messageResolver = this.messageResolver;

        // Mask 0x3 covers the messageResolver bit and the full-rebind bit. After setModel alone, 0x1 & 0x3 =
        // 1, so the text is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                // If the messageResolver is null, the text stays null and null is what gets bound.
                if (messageResolver != null) {
                    // read messageResolver.resolveMessage(getRoot().getContext())
                    modelResolveMessageDAndroidContentContext = messageResolver.resolveMessage(getRoot().getContext());
                }
        }
        // Same mask as the block above, so the text is written exactly when it was recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelResolveMessageDAndroidContentContext);
        }
    }
}
