/*
 * Binds a MessageResolver to a single text view that is also the layout root. On each binding pass
 * the resolver turns the root's context into a string, which becomes the view's text. setItem and
 * invalidateAll set dirty bits under the object lock. Nothing is observed, so the text only
 * changes after another setItem or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import ui.messages.MessageResolver;

public class SingleTextBinding extends TextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public SingleTextBinding(DataBindingComponent bindingComponent, View root) {
        // One slot: the root itself is the text view.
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
            // Bit 1 is the full-rebind bit and setItem uses bit 0; executeBindings tests both with
            // mask 3.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setItem((MessageResolver) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(MessageResolver Item) {
        // Stored in the inherited messageResolver field that executeBindings reads.
        this.messageResolver = Item;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String itemResolveMessageTextViewContext = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageResolver messageResolver = this.messageResolver;
        if ((dirtyFlags & 3) != 0) {
            // With no resolver, the text stays null and the view is given null.
            if (messageResolver != null) {
                itemResolveMessageTextViewContext = messageResolver.resolveMessage(getRoot().getContext());
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.textView, itemResolveMessageTextViewContext);
        }
    }

    private SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[0]
            );
        this.textView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which sets the text even before any item is set.
        invalidateAll();
    }
}
