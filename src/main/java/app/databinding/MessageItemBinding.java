/*
 * Shows one conversation row inside a swipe layout: the formatted date, the subject, an attachment
 * icon, a new-message arrow and the swipe action text, all read from the model's conversation
 * object. No LiveData is observed, so the row refreshes only when setViewModel or invalidateAll
 * sets a dirty bit and requests a rebind. A tap on the inner relative layout goes through a
 * ClickListener into onClick, which asks the model to open the conversation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import ch.pelsanix.myPelsanix.R;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.ConversationModel;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ch.pelsanix.mobile.myhelsana.widget.swipelayout.SwipeLayout;
import conversation.Conversation;

import java.util.Date;

public class MessageItemBinding extends MessagesBinding implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Only the icon container is found by id, at slot 6; slots 0 to 5 are tagged views, with the
   * swipe layout at slot 0 as the row's root.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.iconContainer, 6);
  }
  // views
  private final RelativeLayout root;

  private final ImageView iconView;

  private final View.OnClickListener clickListener;

  /**
   * Bits: 0x1 view model replaced, 0x2 full invalidate; the initial -1 is replaced by 0x2 when the
   * constructor calls invalidateAll.
   */
  private long dirtyFlags = -1;

  public MessageItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }

  private MessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FontTextView) bindings[5]
        , (LinearLayout) bindings[6]
        , (FontTextView) bindings[4]
        , (SwipeLayout) bindings[0]
        , (ImageView) bindings[2]
        );
    this.messageTitle.setTag(null);
    // The field named root takes slot 1, the inner relative layout, while setRootTag below
    // receives the constructor's root parameter, the outer view.
    this.root = (RelativeLayout) bindings[1];
    this.root.setTag(null);
    this.iconView = (ImageView) bindings[3];
    this.iconView.setTag(null);
    this.messageCount.setTag(null);
    this.swipeLayout.setTag(null);
    this.arrowIcon.setTag(null);
    this.setRootTag(root);
    // Created once with this binding and id 1; onClick does not look at the source id.
    this.clickListener = new ClickListener(this, 1);
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    this.requestRebind();
  }


  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable id 17 is the only one accepted; others return false without touching the binding.
    if (17 == variableId) {
      setViewModel((ConversationModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(ConversationModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int id, Object obj, int fieldId) {
    return false;
  }

  @Override
  public final void onClick(int sourceId, View source) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    ConversationModel viewModel = this.viewModel;

    // A click before setViewModel, or after setting it to null, does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.navigateToConversation();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel
    ConversationModel viewModel = this.viewModel;
    // viewModel.conversation.hasNewMessage
    boolean viewModelConversationHasNewMessage = false;
    // viewModel.conversation.date
    Date viewModelConversationDate = null;
    // viewModel.conversation
    Conversation viewModelConversation = null;
    // viewModel.conversation.hasAttachment
    boolean viewModelConversationHasAttachment = false;
    // viewModel.conversation.hasPrimaryLink()
    boolean viewModelConversationHasPrimaryLink = false;
    // TextFormatter.formatDateLocalized(viewModel.conversation.date, "dd.MM.yyyy, HH:mm:ss")
    String ViewModelConversationDateChPelsanixMobileMyhelsanaMainSharedTextFormatterFormatDateLocalizedViewModelConversationDateDdMMyyyyHhMmSs = null;
    // viewModel.conversation.subject
    String viewModelConversationSubject = null;

    // Either bit recomputes every value; with no model or no conversation the flags stay false and
    // the texts stay null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (viewModel != null) {
          // read viewModel.conversation
          viewModelConversation = viewModel.getConversation();
        }

        if(viewModelConversation != null) {
          // read viewModel.conversation.hasNewMessage
          viewModelConversationHasNewMessage = viewModelConversation.getHasNewMessage();
          // read viewModel.conversation.hasAttachment
          viewModelConversationHasAttachment = viewModelConversation.getHasAttachment();
          // read viewModel.conversation.hasPrimaryLink()
          viewModelConversationHasPrimaryLink = viewModelConversation.getHasPrimaryLink();
          // read viewModel.conversation.subject
          viewModelConversationSubject = viewModelConversation.getSubject();
          // read viewModel.conversation.date
          viewModelConversationDate = viewModelConversation.getDate();
        }

      // read TextFormatter.formatDateLocalized(viewModel.conversation.date, "dd.MM.yyyy, HH:mm:ss")
      ViewModelConversationDateChPelsanixMobileMyhelsanaMainSharedTextFormatterFormatDateLocalizedViewModelConversationDateDdMMyyyyHhMmSs = TextFormatter.formatDateLocalized(viewModelConversationDate, "dd.MM.yyyy, HH:mm:ss");
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // The date goes into messageTitle and the subject into messageCount; formatDateLocalized is
      // called even when the date is null, so its handling of null decides the title then.
      TextViewBindingAdapter.setText(this.messageTitle, ViewModelConversationDateChPelsanixMobileMyhelsanaMainSharedTextFormatterFormatDateLocalizedViewModelConversationDateDdMMyyyyHhMmSs);
      // iconView follows the attachment flag and arrowIcon follows the new-message flag.
      BindingAdaptersKt.setVisibleOrGone(this.iconView, viewModelConversationHasAttachment);
      TextViewBindingAdapter.setText(this.messageCount, viewModelConversationSubject);
      BindingAdaptersKt.setSwipeState(this.swipeLayout, viewModelConversationHasPrimaryLink);
      BindingAdaptersKt.setVisibleOrGone(this.arrowIcon, viewModelConversationHasNewMessage);
      // The mark action flips the new-message flag, so its label says which way it goes.
      this.swipeLayout.setSwipeText(false, 0, getRoot().getContext().getString(viewModelConversationHasNewMessage ? R.string.swipe_action_mark_read : R.string.swipe_action_mark_unread));
    }
    // The listener never changes, so it is attached only on a full invalidate; for example
    // setViewModel sets just 0x1 and this block is skipped, keeping the listener already set.
    if ((dirtyFlags & 0x2L) != 0) {
      this.root.setOnClickListener(clickListener);
    }
  }
}
