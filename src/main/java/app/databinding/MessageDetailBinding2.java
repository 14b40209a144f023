/*
 * Binds a message compose screen to a MessageComposeViewModel. The screen has an alert bar, a send
 * button, an attachment list, a conversation type spinner, a message input, a progress bar and a
 * footer text. Nine observed slots each own one dirty bit (slot n sets bit 1 << n); bit 0x200
 * marks a new view model and bit 0x400 a full bind. executeBindings snapshots these bits,
 * re-registers and reads only the sources whose mask is hit, then updates the matching views. Two
 * inverse listeners copy the spinner position and the typed text back into the view model, and
 * send button clicks go through onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.attachment.AttachmentItem;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings;
import ch.pelsanix.mobile.myhelsana.binding.RecyclerViewType;
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.MessageComposeViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import app.spinner.SpinnerModel;

import java.util.List;

public class MessageDetailBinding2 extends MessagesBinding3 implements ClickListener.ClickHandler {

    /**
     * No included layouts, so mapBindings resolves views only by tag and by the ids below.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Views reached by resource id rather than by tag, placed at indexes 8 to 11 of the mapped
     * array.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(ch.pelsanix.myPelsanix.R.id.subjectLabel, 8);
        viewIds.put(ch.pelsanix.myPelsanix.R.id.messageLabel, 9);
        viewIds.put(ch.pelsanix.myPelsanix.R.id.attachementsLabel, 10);
        viewIds.put(ch.pelsanix.myPelsanix.R.id.attachementsHint, 11);
    }


    /**
     * Fires when the spinner selection changes and writes the new position into the selector's
     * selected-position LiveData; if the view model, its selector or that LiveData is null, the
     * change is dropped.
     */
    private InverseBindingListener spinnerSelectionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.conversationTypeSelector.getSelectedPosition()
            int callbackArg_0 = sortSpinner.getSelectedItemPosition();
            // localize variables for thread safety
            // viewModel.conversationTypeSelector.getSelectedPosition()
            MutableLiveData<Integer> viewModelConversationTypeSelectorSelectedPosition = null;
            // viewModel
            MessageComposeViewModel viewModel = mMessagesViewModel;
            // viewModel.conversationTypeSelector
            SpinnerModel viewModelConversationTypeSelector = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.conversationTypeSelector != null
            boolean viewModelConversationTypeSelectorJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelConversationTypeSelector = viewModel.getConversationTypeSelector();

                viewModelConversationTypeSelectorJavaLangObjectNull = (viewModelConversationTypeSelector) != (null);
                if (viewModelConversationTypeSelectorJavaLangObjectNull) {

                    viewModelConversationTypeSelectorSelectedPosition = viewModelConversationTypeSelector.getSelectedPositionLiveData();

                    // setValue must run on the main thread, which the spinner's selection callback
                    // does; when this LiveData is registered in slot 2, the write sets bit 0x4 and
                    // the next pass re-applies the position.
                    if (viewModelConversationTypeSelectorSelectedPosition != null) {
                        // write viewModel.conversationTypeSelector.getSelectedPosition()
                        viewModelConversationTypeSelectorSelectedPosition.setValue(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Fires when the input's text changes, reads the text through getMessageText and stores it in
     * the view model's message field; a null view model or field drops the text.
     */
    private InverseBindingListener messageTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.message
            String callbackArg_0 = BindingAdaptersKt.getMessageText(messageInput);
            // localize variables for thread safety
            // viewModel.message()
            ObservableField<String> viewModelMessage = null;
            // viewModel
            MessageComposeViewModel viewModel = mMessagesViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.message() != null
            boolean viewModelMessageJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMessage = viewModel.getMessage();

                viewModelMessageJavaLangObjectNull = (viewModelMessage) != (null);
                if (viewModelMessageJavaLangObjectNull) {




                    // The field is observed in slot 0, so a notified change sets bit 0x1 and the
                    // next pass writes the value back into messageInput through setMessageText.
                    viewModelMessage.set(callbackArg_0);
                }
            }
        }
    };
    // views
    private final RelativeLayout rootLayout;
    // listeners
    private final View.OnClickListener clickListener;

    // dirty flags: one bit per observed field, 0x200 for the view model, 0x400 for the initial binding
    private long dirtyFlags = -1L;

    public MessageDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // Maps twelve views by tag and by id; index 0 is the root RelativeLayout and indexes 1 to
        // 11 are passed up to the parent.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIds));
    }

    private MessageDetailBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 9 is the number of observed field slots, one for each case in onFieldChange.
        super(bindingComponent,
                root,
                9,
                (ch.pelsanix.mobile.myhelsana.main.shared.AlertBar) bindings[1],
                (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[11],
                (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[10],
                (ch.pelsanix.mobile.myhelsana.widget.FontButton) bindings[6],
                (androidx.recyclerview.widget.RecyclerView) bindings[7],
                (androidx.appcompat.widget.AppCompatSpinner) bindings[3],
                (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[9],
                (ch.pelsanix.mobile.myhelsana.widget.MessageEditText) bindings[5],
                (android.widget.ProgressBar) bindings[2],
                (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[8],
                (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[4]
        );
        // initialize fields
        this.alertBar.setTag(null);
        this.sendButton.setTag(null);
        this.messageList.setTag(null);
        this.sortSpinner.setTag(null);

        this.rootLayout = (RelativeLayout) bindings[0];

        this.rootLayout.setTag(null);

        this.messageInput.setTag(null);
        this.progressBar.setTag(null);
        this.footerText.setTag(null);

        // Marks the root as belonging to this binding; the single click listener created next
        // forwards to onClick with source id 1.
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);

        // Requests the first pass; bit 0x400 alone hits every mask in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1024 is bit 0x400; every mask tested in executeBindings contains it, and the
            // listener wiring under 0x400 runs on no other pass.
            dirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits are checked, since there are no included bindings to
        // consult.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 27, the view model, is accepted; any other id returns false.
        if (27 == variableId) {
            setViewModel((MessageComposeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MessageComposeViewModel viewModel) {
        this.mMessagesViewModel = viewModel;
        synchronized (this) {
            // Bit 0x200 is part of every per-source mask, so a new view model re-registers all
            // nine sources and refreshes every view except the listener wiring, which needs 0x400.
            dirtyFlags |= 512L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings, and each handler sets bit 1 << slot; for example, slot 2, the spinner's
        // selected position, sets 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeSubject((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSendEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeAttachmentCount((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeMessageText((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeHasSubject((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeIsBusy((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeAttachments((MutableLiveData<List<AttachmentItem>>) object, fieldId);
            case 7 :
                return onChangeShowProgress((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeAlert((MutableLiveData<AlertBar.AlertState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSubject(ObservableField<String> viewModelSubject, int fieldId) {
        // Every handler here sets its bit and returns true only when fieldId is 0; any other field
        // id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSendEnabled(MutableLiveData<Boolean> viewModelIsSendEnabled, int fieldId) {
        // Slot 1 holds the isSending LiveData, so bit 0x2 re-reads it and toggles only the
        // progress bar.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttachmentCount(MutableLiveData<Integer> viewModelAttachmentCount, int fieldId) {
        // Slot 2 holds the selected-position LiveData; bit 0x4 re-reads the position and reselects
        // the spinner item without reloading its labels.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageText(MutableLiveData<String> viewModelMessageText, int fieldId) {
        // Slot 3 holds the subject LiveData; bit 0x8 updates only footerText's text.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHasSubject(MutableLiveData<Boolean> viewModelHasSubject, int fieldId) {
        // Slot 4 holds the type-selector-visible LiveData; bit 0x10 shows or hides the spinner.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsBusy(MutableLiveData<Boolean> viewModelIsBusy, int fieldId) {
        // Slot 5 holds the subject-visible LiveData; bit 0x20 shows or hides footerText.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttachments(MutableLiveData<List<AttachmentItem>> viewModelAttachments, int fieldId) {
        // Slot 6 holds the attachment list LiveData; bit 0x40 rebinds the RecyclerView items.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowProgress(MutableLiveData<Boolean> viewModelShowProgress, int fieldId) {
        // Slot 7 holds the send-enabled LiveData; bit 0x80 only enables or disables sendButton.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlert(MutableLiveData<AlertBar.AlertState> viewModelAlert, int fieldId) {
        // Slot 8 holds the alert LiveData; bit 0x100 reaches only the alert bar update.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // viewModel
        MessageComposeViewModel viewModel = mMessagesViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because source 1 is the only one handed out; with no view model
        // the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.clearMessageSent();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps any bit set during this pass for a later
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel
        MessageComposeViewModel viewModel = mMessagesViewModel;
        // viewModel.conversationTypeSelector.getSelectedPosition().getValue()
        int viewModelConversationTypeSelectorSelectedPositionValue = 0;
        // viewModel.conversationTypeSelector.getLabels()
        List viewModelConversationTypeSelectorLabels = null;
        // viewModel.message().get()
        String viewModelMessageGet = null;
        // viewModel.getIsSending().getValue()
        boolean viewModelIsSendingValue = false;
        // viewModel.getSubject().getValue()
        String viewModelSubjectValue = null;
        // viewModel.getTypeSelectorVisible().getValue()
        boolean viewModelTypeSelectorVisibleValue = false;
        // viewModel.getSubjectVisible().getValue()
        boolean viewModelSubjectVisibleValue = false;
        // viewModel.getAttachments().getValue()
        List<AttachmentItem> viewModelAttachmentsValue = null;
        // viewModel.getSendEnabled().getValue()
        boolean viewModelSendEnabledValue = false;
        // viewModel.getAlert().getValue()
        AlertBar.AlertState viewModelAlertValue = null;

        // 0x7ff covers all eleven bits, so this block is skipped only when nothing is dirty; each
        // nested mask combines one slot bit with 0x200 and 0x400.
        if ((dirtyFlags & 0x7ffL) != 0) {
            if ((dirtyFlags & 0x604L) != 0) {
                // viewModel.conversationTypeSelector
                SpinnerModel viewModelConversationTypeSelector = null;
                if (viewModel != null) {
                    viewModelConversationTypeSelector = viewModel.getConversationTypeSelector();
                }
                // viewModel.conversationTypeSelector.getSelectedPosition()
                LiveData<Integer> viewModelConversationTypeSelectorSelectedPosition = null;
                if (viewModelConversationTypeSelector != null) {
                    viewModelConversationTypeSelectorSelectedPosition = viewModelConversationTypeSelector.getSelectedPositionLiveData();
                }
                updateLiveDataRegistration(2, viewModelConversationTypeSelectorSelectedPosition);
                // safeUnbox turns a null LiveData or a null value into 0, so the spinner falls
                // back to position 0 when there is no view model.
                viewModelConversationTypeSelectorSelectedPositionValue = ViewDataBinding.safeUnbox(viewModelConversationTypeSelectorSelectedPosition != null ? viewModelConversationTypeSelectorSelectedPosition.getValue() : null);
                // Labels are read only for a new view model or a full bind; for example, a
                // position change alone gives flags 0x4, so 0x604 matches but 0x600 does not, and
                // the spinner keeps its current items.
                if ((dirtyFlags & 0x600L) != 0 && viewModelConversationTypeSelector != null) {
                    viewModelConversationTypeSelectorLabels = viewModelConversationTypeSelector.getLabels();
                }
            }
            if ((dirtyFlags & 0x601L) != 0) {
                // viewModel.message()
                ObservableField<String> viewModelMessage = null;
                if (viewModel != null) {
                    viewModelMessage = viewModel.getMessage();
                }
                // The message is an ObservableField, so it uses updateRegistration rather than the
                // LiveData variant; both swap the source observed in the slot and are passed null
                // when there is no view model.
                updateRegistration(0, viewModelMessage);
                if (viewModelMessage != null) {
                    viewModelMessageGet = viewModelMessage.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                // viewModel.getIsSending()
                LiveData<Boolean> viewModelIsSending = null;
                if (viewModel != null) {
                    viewModelIsSending = viewModel.getIsSending();
                }
                updateLiveDataRegistration(1, viewModelIsSending);
                // A null source or value unboxes to false, which hides the progress bar.
                viewModelIsSendingValue = ViewDataBinding.safeUnbox(viewModelIsSending != null ? viewModelIsSending.getValue() : null);
            }
            if ((dirtyFlags & 0x608L) != 0) {
                // viewModel.getSubject()
                LiveData<String> viewModelSubject = null;
                if (viewModel != null) {
                    viewModelSubject = viewModel.getSubject();
                }
                updateLiveDataRegistration(3, viewModelSubject);
                if (viewModelSubject != null) {
                    viewModelSubjectValue = viewModelSubject.getValue();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                // viewModel.getTypeSelectorVisible()
                LiveData<Boolean> viewModelTypeSelectorVisible = null;
                if (viewModel != null) {
                    viewModelTypeSelectorVisible = viewModel.getTypeSelectorVisible();
                }
                updateLiveDataRegistration(4, viewModelTypeSelectorVisible);
                viewModelTypeSelectorVisibleValue = ViewDataBinding.safeUnbox(viewModelTypeSelectorVisible != null ? viewModelTypeSelectorVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x620L) != 0) {
                // viewModel.getSubjectVisible()
                LiveData<Boolean> viewModelSubjectVisible = null;
                if (viewModel != null) {
                    viewModelSubjectVisible = viewModel.getSubjectVisible();
                }
                updateLiveDataRegistration(5, viewModelSubjectVisible);
                viewModelSubjectVisibleValue = ViewDataBinding.safeUnbox(viewModelSubjectVisible != null ? viewModelSubjectVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x640L) != 0) {
                // viewModel.getAttachments()
                LiveData<List<AttachmentItem>> viewModelAttachments = null;
                if (viewModel != null) {
                    viewModelAttachments = viewModel.getAttachments();
                }
                updateLiveDataRegistration(6, viewModelAttachments);
                if (viewModelAttachments != null) {
                    viewModelAttachmentsValue = viewModelAttachments.getValue();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                // viewModel.getSendEnabled()
                LiveData<Boolean> viewModelSendEnabled = null;
                if (viewModel != null) {
                    viewModelSendEnabled = viewModel.getSendEnabled();
                }
                updateLiveDataRegistration(7, viewModelSendEnabled);
                // With no view model this is false, so sendButton is disabled.
                viewModelSendEnabledValue = ViewDataBinding.safeUnbox(viewModelSendEnabled != null ? viewModelSendEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x700L) != 0) {
                // viewModel.getAlert()
                LiveData<AlertBar.AlertState> viewModelAlert = null;
                if (viewModel != null) {
                    viewModelAlert = viewModel.getAlert();
                }
                updateLiveDataRegistration(8, viewModelAlert);
                if (viewModelAlert != null) {
                    viewModelAlertValue = viewModelAlert.getValue();
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x700L) != 0) {
            BindingAdaptersKt.setAlertState(this.alertBar, viewModelAlertValue);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Listeners are attached only on full binds; they read mMessagesViewModel at the time
            // of each event, so a view model set later still receives their writes.
            this.sendButton.setOnClickListener(clickListener);
            // The two null arguments leave the selected and nothing-selected callbacks unset, so
            // only the inverse listener is notified.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.sortSpinner, null, null, spinnerSelectionListener);
            BindingAdaptersKt.setMessageTextWatcher(this.messageInput, messageTextListener);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.sendButton.setEnabled(viewModelSendEnabledValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // Items are bound with the attachment item layout in a vertical list; a null list is
            // passed through as is.
            RecyclerViewBindings.bindModelsWithLayoutRes(this.messageList, viewModelAttachmentsValue, ch.pelsanix.myPelsanix.R.layout.view_attachment_item, RecyclerViewType.VERTICAL);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // Re-applies the position on 0x4, 0x200 or 0x400; the labels are set further down, and
            // only under 0x600.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.sortSpinner, viewModelConversationTypeSelectorSelectedPositionValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.sortSpinner, viewModelTypeSelectorVisibleValue);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            BindingAdaptersKt.setSpinnerItems(this.sortSpinner, viewModelConversationTypeSelectorLabels, null);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // A change to the message field (bit 0x1) pushes its current value into the input,
            // which is null when the view model or the field is null.
            BindingAdaptersKt.setMessageText(this.messageInput, viewModelMessageGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.progressBar, viewModelIsSendingValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, viewModelSubjectValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // footerText takes its text (bit 0x8) and its visibility (bit 0x20) from separate
            // sources, so either can change without the other.
            BindingAdaptersKt.setVisibleOrGone(this.footerText, viewModelSubjectVisibleValue);
        }
    }
}
