/*
 * Backs a compose screen that either starts a new conversation or posts a reply into an existing
 * one, exposing its state as LiveData and observable fields. loadConversation or setConversation
 * stores a conversation and fixes its subject. setTypeAndSubject fixes the type and subject for a
 * new one. Either way the subject is locked, so later type-selector changes are ignored.
 * sendMessage validates the text, then sends a reply when the stored conversation has a primary
 * link and otherwise creates a conversation, running the repository call on the IO scheduler and
 * handling the result on the main thread. Attachments added from URIs are deduplicated and checked
 * against count, size and password rules, with failures flagged on the item and shown in the alert
 * bar.
 */
package ch.pelsanix.mobile.myhelsana.main.messages.viewmodel

import android.app.Application
import android.net.Uri
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.attachment.AttachmentCallback
import app.attachment.AttachmentItem
import app.loadingstate.LoadingState
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.conversation.enumeration.ConversationType
import ch.pelsanix.mobile.myhelsana.domain.model.attachment.AttachmentFile
import ch.pelsanix.mobile.myhelsana.domain.repository.conversation.ConversationRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppError
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.AppVersion.AttachmentError
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.mobile.myhelsana.widget.MessageEditText
import conversation.Conversation
import conversation.Message
import io.reactivex.Observable

class MessageComposeViewModel(
    private val conversationRepository: ConversationRepository,
    private val errorHandler: AppErrorMapper,
    private val context: Application
) : DisposableViewModel(), AttachmentCallback {

    @get:JvmName("getIsSending")
    val isSending = MutableLiveData(false)
    val alert = MutableLiveData<AlertBar.AlertState>(AlertBar.AlertState.Hidden)

    /**
     * Set only through setConversation; when it holds a conversation with a primary link, sending
     * posts a reply to it instead of creating a new one.
     */
    private val conversation = MutableLiveData<Conversation>()

    /**
     * Defaults to GENERAL and is read only when building a new conversation.
     */
    private var conversationType: ConversationType = ConversationType.GENERAL
    val conversationTypeSelector = ConversationTypeAdapter(context)

    /**
     * Exposed as getTypeSelectorVisible; turns false once a subject is applied, after which
     * applyConversationType ignores selector changes.
     */
    @get:JvmName("getTypeSelectorVisible")
    val isSubjectEditable = MutableLiveData(true)
    val subject = MutableLiveData<String>()
    @get:JvmName("getSubjectVisible")
    val isSubjectSet = MutableLiveData(false)
    /**
     * An ObservableField rather than LiveData; the send path reads it with get()!!, while
     * validateMessageText lets a null value pass.
     */
    val message = ObservableField("")
    val attachments = MutableLiveData<MutableList<AttachmentItem>>()
    val messageSentEvent = SingleEventLiveData<Any>()
    @get:JvmName("getSendEnabled")
    val canSend = SingleEventLiveData<Boolean>()
    val conversationReloadEvent = SingleEventLiveData<Void>()

    /**
     * Starts true and is toggled by showLoading and hideLoading during attachment validation,
     * separately from uiState and isSending.
     */
    val isLoading = MutableLiveData(true)
    private val uiState = MutableLiveData<LoadingState>()

    init {
        // Registered here and removed in onCleared, so the selector stops calling into this view
        // model once it is cleared.
        conversationTypeSelector.addListener(this::onConversationTypeChanged)
    }

    /**
     * Loads the conversation identified by [conversationId].
     * Saves the [Conversation] and triggers a [uiState] update.
     */
    fun loadConversation(conversationId: String) {
        uiState.value = LoadingState.Loading

        val conversationStream = conversationRepository.conversations
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        // single throws when no conversation, or more than one, has the id; that error reaches
        // onConversationLoadError and is shown like a send failure.
        disposables.add(
            RxUtils.observeOnMainThread(conversationStream)
            .map { conversations ->
                conversations.single { it.conversationId == conversationId }
            }
            .subscribe(this::onConversationLoaded, this::onConversationLoadError)
        )
    }

    fun sendMessage() {
        timber.log.Timber.d("Sending message...")

        // Null means the text passed; otherwise it is the message of the last failing check.
        val errorMessage = validateMessageText()
        if (errorMessage != null) {
            showAlert(errorMessage)
        } else {
            setSending(true)
            createOrUpdateConversation()
        }
    }

    fun setConversation(conversation: Conversation) {
        this.conversation.value = conversation
        // The !! throws for a conversation without a subject.
        applySubject(conversation.subject!!)
    }

    fun setTypeAndSubject(
        type: ConversationType,
        subject: String
    ) {
        conversationType = type
        applySubject(subject)
    }

    fun clearMessageSent() {
        messageSentEvent.clearValue()
    }

    fun addAttachments(fileURIs: List<Uri>) {
        // Mutates the current list instance and then reassigns it, so observers are notified even
        // when the same list object is set again.
        val updated = attachments.value ?: mutableListOf()
        fileURIs
            .map(this::createAttachment)
            .forEach {
                addAttachmentIfNew(it, updated)
            }
        attachments.value = updated
    }

    /**
     * A click on an attachment item removes it.
     */
    override fun onClick(attachment: AttachmentItem) {
        removeAttachment(attachment)
    }

    override fun onCleared() {
        conversationTypeSelector.clearListeners()
        super.onCleared()
    }

    private fun onConversationLoadError(throwable: Throwable) {
        handleSendError(throwable)
    }

    private fun onConversationLoaded(conversation: Conversation) {
        setConversation(conversation)
        uiState.value = LoadingState.Hidden
    }

    private fun onConversationTypeChanged(type: ConversationType) {
        applyConversationType(type)
    }

    private fun showAlert(message: String) {
        alert.value = AlertBar.AlertState.Alert(message)
    }

    private fun loadConversations() {
        disposables.add(
            conversationRepository.reloadConversations()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(this::ignoreResult, this::onLoadConversationsError)
        )
    }

    private fun onLoadConversationsError(throwable: Throwable) {
        timber.log.Timber.e(throwable, "Could not reload conversations")
    }

    private fun disableSend() {
        canSend.setValue(false)
    }

    private fun hideLoading() {
        isLoading.value = false
    }

    private fun updateSendEnabled() {
        val length = message.get()!!.length
        // Only ever enables sending; a length of 0 or above 4000 leaves canSend unchanged.
        if (length in 1..4000) {
            canSend.setValue(true)
        }
    }

    private fun clearAlert() {
        alert.value = AlertBar.AlertState.Hidden
    }

    private fun addAttachmentIfNew(
        attachment: AttachmentItem,
        attachments: MutableList<AttachmentItem>
    ) {
        // contains uses the items' equality. addAttachmentUnique then also skips an item whose
        // file name is already present, but validation below still runs for it.
        if (attachments.contains(attachment)) {
            return
        }
        addAttachmentUnique(attachment, attachments)
        validateAttachments(attachment, attachments)
    }

    private fun addAttachmentUnique(
        attachment: AttachmentItem,
        attachments: MutableList<AttachmentItem>
    ) {
        val file = attachment.getAttachment()

        val isNew = attachments
            .map {
                it.getAttachment().fileName
            }
            .none { fileName ->
                fileName == file.fileName
            }

        if (isNew) {
            attachments.add(attachment)
        }
    }

    private fun applySubject(subject: String) {
        this.subject.value = subject
        isSubjectSet.value = true
        isSubjectEditable.value = false
    }

    private fun applyConversationType(type: ConversationType) {
        // Once a subject has been applied, selector changes leave both the type and the subject
        // untouched.
        if (isSubjectEditable.value == false) {
            return
        }
        conversationType = type
        // The subject shown becomes the selector's label for the chosen type.
        subject.value = conversationTypeSelector.toLabel(conversationType)
    }

    private fun getAttachmentModels(): List<AttachmentFile> {
        val items = attachments.value

        if (items == null) {
            return emptyList<AttachmentFile>()
        } else {
            return items.map { it.getAttachment() }
        }
    }

    private fun createOrUpdateConversation() {
        val value = conversation.value
        subscribeSend(
            if (value != null && value.hasPrimaryLink) {
                buildUpdateRequest(value)
            } else {
                buildNewConversation()
            }
        )
    }

    private fun buildNewConversation(): Observable<Conversation> {
        // Subjects longer than 255 characters are cut to their first 255, so a 300-character
        // subject keeps indices 0..254; a null subject becomes an empty string.
        val maxLength = 255
        val originalSubject: String? = subject.value

        val finalSubject: String = originalSubject?.let { subject ->
            if (subject.length > maxLength) {
                subject.slice(0..(maxLength - 1))
            } else {
                subject
            }
        } ?: ""

        val newConversation = Conversation.Factory().create(
            finalSubject,
            message.get()!!,
            conversationType,
            null
        )

        val sendStream = conversationRepository.createConversation(
            newConversation,
            getAttachmentModels()
        )

        return sendStream
    }

    /**
     * The checks run in order and the later one overwrites error, though both cannot hold at once;
     * a null text yields no error.
     */
    private fun validateMessageText(): String? {
        var text = message.get()
        var error: String? = null
        if (text != null) {
            if (text.isEmpty()) {
                error = context.getString(
                    R.string.conversation_message_error_text_empty
                )
            }

            if (text.length > MessageEditText.MAX_CHARACTER_COUNT) {
                error = context.getString(
                    R.string.conversation_message_error_text_too_long
                )
            }
        }

        return error
    }

    private fun buildUpdateRequest(conversation: Conversation): Observable<Message> {
        val newMessage = Message.Factory().create(message.get()!!)
        val sendStream = conversationRepository.sendMessage(
            conversation,
            newMessage,
            getAttachmentModels()
        )
        return sendStream
    }

    /**
     * The reload result is discarded; only its errors are handled, by logging.
     */
    private fun ignoreResult(result: RxResult<List<Conversation>>) {}

    private fun removeAttachment(attachment: AttachmentItem) {
        val current = attachments.value

        if (current != null) {
            if (!current.contains(attachment)) {
                return
            }

            current.remove(attachment)
            // Revalidating the shortened list clears the alert once all rules hold again; if a
            // rule still fails, the removed item is flagged instead.
            validateAttachments(attachment, current)

            // Items left flagged from earlier failures are unflagged here while the list is within
            // the limits.
            updateAttachmentSelectability()

            attachments.value = current
        }
    }

    /**
     * Clears the unwanted flag on attachments while the running total size and the count stay within the limits.
     */
    private fun updateAttachmentSelectability() {
        // The count check uses the whole list size, so with 7 items nothing is unflagged. Example
        // with three 4,000,000-byte files: the running total reaches 4,000,000 and then 8,000,000,
        // so the first two are cleared; at 12,000,000 the third stays flagged.
        var sizeOfAttachments = 0.0
        attachments.value?.forEach {
            sizeOfAttachments += it.getAttachment().fileSize
            if (sizeOfAttachments <= 10000000 && attachments.value!!.size <= 6) {
                it.setUnwanted(false)
            }
        }
    }

    private fun createAttachment(fileUri: Uri): AttachmentItem {
        val file = AttachmentFile(
            context,
            context.contentResolver,
            fileUri
        )

        return AttachmentItem(
            context,
            file,
            this
        )
    }

    private fun startSending() {
        clearAlert()
        updateSendEnabled()
        showLoading()
    }

    /**
     * Checks the whole list rather than just the new item: at most 6 items, at most 10,000,000
     * bytes in total, and no password-protected file. Each failing rule contributes one line of
     * the alert.
     */
    private fun validateAttachments(attachment: AttachmentItem, attachments: List<AttachmentItem>) {
        val attachmentValidation = mutableListOf<String>()
        var errorMessage: String?

        if (attachments.size > 6) {
            errorMessage = TextFormatter.attachmentErrorMessage(
                context,
                AttachmentError.MAX_ATTACHMENT_COUNT_EXCEEDED
            )
            attachmentValidation.add(errorMessage)
        }

        if (totalAttachmentSize(attachments) > 10000000L) {
            errorMessage = TextFormatter.attachmentErrorMessage(
                context,
                AttachmentError.MAX_ATTACHMENT_SIZE_EXCEEDED
            )
            attachmentValidation.add(errorMessage)
        }

        if (attachments.any { item -> item.isPasswordProtected() }) {
            errorMessage = TextFormatter.attachmentErrorMessage(
                context,
                AttachmentError.ATTACHMENT_PDF_PASSWORD_PROTECTED
            )
            attachmentValidation.add(errorMessage)
        }

        if (attachmentValidation.isEmpty()) {
            // On success the alert is cleared, canSend may be enabled and the loading flag is
            // raised.
            startSending()
        } else {
            // Only the item that triggered the check is flagged, even when an earlier item breaks
            // a rule.
            attachment.setUnwanted(true)
            showSendFailure(attachmentValidation.joinToString("\n"))
        }
    }

    private fun totalAttachmentSize(attachments: List<AttachmentItem>?): Long {
        // A null list totals 0.
        return attachments?.sumOf { it.getAttachment().fileSize } ?: 0L
    }

    private fun setSending(isSending: Boolean) {
        uiState.value = when (isSending) {
            true -> LoadingState.Loading
            false -> LoadingState.Hidden
        }
        this.isSending.value = isSending
    }

    /**
     * Observable<out Any> lets the Conversation and Message streams share one success and one
     * error handler.
     */
    private fun subscribeSend(sendStream: Observable<out Any>) {

        val disposable = sendStream
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                this::onSendSuccess,
                this::onSendError
            )
        disposables.add(disposable)
    }

    private fun onSendSuccess(result: Any?) {
        timber.log.Timber.d("Message successfully sent!")
        setSending(false)
        // Clears the reload event's stored value.
        triggerReload()

        // Asks the repository to reload conversations in the background; failures are only logged.
        loadConversations()
    }

    private fun triggerReload() {
        conversationReloadEvent.clearValue()
    }

    private fun onSendError(throwable: Throwable) {
        handleSendError(throwable)
    }

    /**
     * Sets an alert state on the [alert] for the [error] handed into this method.
     */
    private fun showError(error: AppError) {
        // Resets isSending directly without going through setSending, because uiState takes the
        // Error state rather than Hidden.
        isSending.value = false
        uiState.value = LoadingState.Error(error)
        alert.value = AlertBar.AlertState.Alert(error.message)
    }

    private fun handleSendError(throwable: Throwable) {
        // The mapper turns the throwable into an AppError, whose message is shown in the alert
        // bar.
        showError(errorHandler.toAppError(throwable))
        timber.log.Timber.e(throwable, "Could not submit message: ${throwable.message}")
    }

    private fun showLoading() {
        isLoading.value = true
    }

    /**
     * Used for attachment rule failures: shows the joined messages, disables sending and clears
     * the loading flag.
     */
    private fun showSendFailure(message: String) {
        showAlert(message)
        disableSend()
        hideLoading()
    }
}
