/*
 * Drives a LoadingStatusLayout from the view-state LiveData of a MessagesViewModel. A change in
 * that LiveData sets bit 0x1 through onFieldChange; setViewModel sets 0x2 and invalidateAll sets
 * 0x4. executeBindings clears the bits, re-reads and re-observes the LiveData, and hands its
 * LoadingState value to setViewState. The SwipeRefreshLayout root and the RecyclerView are exposed
 * through the superclass but receive no bound values here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.loadingstate.LoadingState;

import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.MessagesViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;

public class MessageListBindingImpl extends MessageListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.recyclerView, 2);
    }
    /**
     * The starting value of -1 keeps hasPendingBindings true until the first pass; after that only
     * bits 0x1, 0x2 and 0x4 are used.
     */
    private long mDirtyFlags = -1L;

    public MessageListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: 0 is the SwipeRefreshLayout root, 1 the LoadingStatusLayout and 2 the
        // RecyclerView located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MessageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field id, slot 0, for the view-state LiveData.
        super(bindingComponent, root, 1
                ,(LoadingStatusLayout) bindings[1]
                ,(RecyclerView) bindings[2]
                ,(SwipeRefreshLayout) bindings[0]
        );
        this.loadingStatus.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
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
            // 0x4 lies inside the 0x7 mask, so a full rebind re-reads the view state just as the
            // other two bits do.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot registered, so any other localFieldId returns false.
                return onChangeMessages((androidx.lifecycle.LiveData<LoadingState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessages(androidx.lifecycle.LiveData<LoadingState> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 27 is the id of the viewModel variable
        if (27 == variableId) {
            setViewModel((MessagesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MessagesViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Flagging 0x2 makes the next pass observe the new model's LiveData in slot 0,
            // replacing the previous registration.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessagesViewModel viewModel = this.viewModel;
        LoadingState messagesGetValue = null;
        LiveData Messages = null;

        // Every bit falls inside 0x7, so any pending change re-reads the view state; with no model
        // or no value, setViewState receives null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read messages
                    Messages = viewModel.getViewState();
                }
                // Registering null clears the slot-0 observer, so once the model is removed,
                // changes in its LiveData no longer reach onFieldChange.
                updateLiveDataRegistration(0, Messages);


                if (Messages != null) {
                    // read messages.getValue()
                    messagesGetValue = (LoadingState) Messages.getValue();
                }
            }
        // The write uses the same mask as the read, so the value read above is the one written.
        if ((dirtyFlags & 0x7L) != 0) {
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setViewState(this.loadingStatus, messagesGetValue);
        }
    }
}
