/*
 * Shows one conversation as two text lines. setConversation stores the item in the presenter field
 * and sets dirty bit 0x1, and executeBindings then writes a reference line and the subject. The
 * reference line is a string resource, a space and the reference number, and it is built from the
 * title view's resources. Bit 0x2 requests a full rebind, and the flags are read and cleared under
 * a lock on this.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import conversation.Conversation;

public class ConversationItemBinding extends TwoTextBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No views are found by id; mapBindings locates all three slots by binding tag.
     */
    private static final android.util.SparseIntArray viewIds = null;
    private final android.widget.RelativeLayout rootLayout;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ConversationItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: slot 0 is the root RelativeLayout, and slots 1 and 2 are the two text
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private ConversationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 , (FontTextView) bindings[2], (FontTextView) bindings[1]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 17 is accepted; other ids report false.
        if (17 == variableId) {
            setConversation((Conversation) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConversation(Conversation Conversation) {
        // The conversation is kept in the inherited presenter field, which executeBindings reads
        // back.
        this.presenter = Conversation;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are taken and zeroed atomically, so changes that arrive during the pass
            // schedule another one.
            this.mDirtyFlags = 0;
        }
        java.lang.String conversationReferenceNumber = null;
        java.lang.String referenceText = null;
        java.lang.String conversationSubject = null;

        Conversation conversation = this.presenter;
        // Runs when the conversation was set or a full rebind is pending; a null conversation
        // leaves both the number and the subject null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (conversation != null) {
                    conversationReferenceNumber = conversation.getReferenceNumber();
                    conversationSubject = conversation.getSubject();
                }
                // label, a space, then the reference number
                referenceText = (titleView.getResources().getString(ch.pelsanix.myPelsanix.R.string.conversation_detail_refnr)) + (" ");
                // For example, a label resource of "Ref." and a reference number of 42 give "Ref.
                // 42".
                referenceText = referenceText + conversationReferenceNumber;
        }
        // Views are only touched when their values were recomputed under the same mask.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, referenceText);
            TextViewBindingAdapter.setText(this.subtitleView, conversationSubject);
        }
    }
}
