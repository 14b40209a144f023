/*
 * Binds a conversation list screen to a ConversationListViewModel and a ViewTypeProvider. The
 * model's message list goes to the RecyclerView, its refreshing state goes to the
 * LoadingStatusLayout, and its hasConversations flag switches between the RecyclerView and an
 * empty-list message. Setters and LiveData callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears the bits, re-reads only the LiveData whose bits are set,
 * then updates the matching views. The loading status view's reload action is a Function0 that
 * calls onReady on the current model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import java.util.List;

public class LoadingListBinding extends MessageListBinding2 implements callback.CallbackListenerImpl.ChangeCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final FontTextView messageText;
    @Nullable
    private final kotlin.jvm.functions.Function0 clickListener;
    /**
     * Bits: 0x1 hasConversations, 0x2 refreshing, 0x4 message list, 0x8 status view model, 0x10
     * messages view model, 0x20 full invalidation.
     */
    private long mDirtyFlags = -1;

    public LoadingListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private LoadingListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots, matching the registrations in executeBindings: 0
        // hasConversations, 1 refreshing, 2 message list.
        super(bindingComponent, root, 3
            , (LoadingStatusLayout) bindings[1]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[0]);
        this.loadingStatus.setTag(null);
        this.messageText = (FontTextView) bindings[2];
        this.messageText.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // Source id 1 tags this callback; invokeCallback does not look at the id.
        clickListener = new callback.CallbackListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x20, which every mask in executeBindings contains, so a full invalidation
            // rebinds everything and also runs the one-time setup guarded by 0x20 alone.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    /**
     * Slot 0 holds the hasConversations LiveData; its change sets bit 0x1, and only a fieldId of 0
     * (a change of the value itself) counts.
     */
    private boolean onChangeLoading(androidx.lifecycle.LiveData<Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(androidx.lifecycle.LiveData<app.loadingstate.LoadingState> Refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(LiveData<List<Object>> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeRefreshing((androidx.lifecycle.LiveData<app.loadingstate.LoadingState>) object, fieldId);
            case 2 :
                return onChangeItems((LiveData<List<Object>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // 13 is the statusViewModel id and 27 the messagesViewModel id; any other id returns
            // false.
            case 13 :
                setStatusViewModel((recycler.ViewTypeProvider) variable);
            break;
            case 27 :
                setMessagesViewModel((ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.ConversationListViewModel) variable);
            break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    @Override
    public void setStatusViewModel(@Nullable recycler.ViewTypeProvider ViewModel) {
        this.statusViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 reaches only the 0x3c block, so a new provider re-reads the message list and
            // rebinds the RecyclerView but leaves visibility and loading state untouched.
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setMessagesViewModel(@Nullable ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.ConversationListViewModel ViewModel) {
        this.messagesViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every data mask (0x31, 0x32, 0x3c), so a new model re-reads and
            // re-registers all three LiveData.
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final kotlin.Unit invokeCallback(int sourceId) {
        // A reload before a model is set is ignored; the method always returns null as its Unit
        // result.
        ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.ConversationListViewModel MessagesViewModel = messagesViewModel;
        // messagesViewModel != null
        boolean messagesViewModelJavaLangObjectNull = false;



        messagesViewModelJavaLangObjectNull = (MessagesViewModel) != (null);
        if (messagesViewModelJavaLangObjectNull) {




            MessagesViewModel.onReady();
        }
        return null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        recycler.ViewTypeProvider statusViewModel = this.statusViewModel;
        ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.ConversationListViewModel messagesViewModel = this.messagesViewModel;
        boolean hasConversations = false;
        boolean messageTextVisible = false;
        app.loadingstate.LoadingState viewModelRefreshingGetValue = null;
        List<Object> viewModelItems = null;
        // 0x3f covers every bit, so nothing is read or registered when no bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: hasConversations fires, so dirty = 0x1. 0x1 & 0x31 is non-zero, but 0x1 &
            // 0x32 and 0x1 & 0x3c are zero, so only this value is re-read and only the two
            // visibility calls below run.
            if ((dirtyFlags & 0x31L) != 0) {

                    // read messagesViewModel.hasConversations
                    LiveData viewModelHasConversations = (messagesViewModel != null) ? messagesViewModel.getHasConversations() : null;
                    updateLiveDataRegistration(0, viewModelHasConversations);

                    // A null model, LiveData or value unboxes to false, so the message text is
                    // passed true and the list is passed false.
                    hasConversations = ViewDataBinding.safeUnbox((viewModelHasConversations != null) ? (Boolean) viewModelHasConversations.getValue() : null);
                    messageTextVisible = !hasConversations;
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // read messagesViewModel.refreshing
                    LiveData viewModelRefreshing = (messagesViewModel != null) ? messagesViewModel.getRefreshing() : null;
                    updateLiveDataRegistration(1, viewModelRefreshing);

                    // Stays null when the model or its value is missing, and setViewState then
                    // receives that null.
                    viewModelRefreshingGetValue = (viewModelRefreshing != null) ? (app.loadingstate.LoadingState) viewModelRefreshing.getValue() : null;
            }
            if ((dirtyFlags & 0x3cL) != 0) {

                    // read messagesViewModel.messageList
                    LiveData<List<Object>> messageList = (messagesViewModel != null) ? messagesViewModel.getMessageList() : null;
                    updateLiveDataRegistration(2, messageList);

                    // Without a LiveData, viewModelItems stays null and bindModels below receives
                    // null.
                    if (messageList != null) {
                        viewModelItems = messageList.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setViewState(this.loadingStatus, viewModelRefreshingGetValue);
        }
        // Only a full invalidation attaches the reload listener, links the swipe layout and adds
        // spacing with argument 1, so data changes never repeat these calls.
        if ((dirtyFlags & 0x20L) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.bindReloadListener(this.loadingStatus, this.clickListener);
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setSwipeRefreshLayout(this.loadingStatus, this.swipeRefresh);
            ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings.addSpacingDecoration(this.recyclerView, 1);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.messageText, messageTextVisible);
            // The message text and the list always get opposite flags.
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.recyclerView, hasConversations);
        }
        if ((dirtyFlags & 0x3cL) != 0) {

            // Runs when the list, the provider or the model changes (0x3c), passing the provider
            // read at the start of this same pass.
            ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings.bindModels(this.recyclerView, viewModelItems, statusViewModel, ch.pelsanix.mobile.myhelsana.binding.RecyclerViewType.VERTICAL);
        }
    }
}
