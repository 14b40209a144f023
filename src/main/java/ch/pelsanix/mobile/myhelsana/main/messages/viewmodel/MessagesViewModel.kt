/*
 * Loads one conversation on the io scheduler and publishes its messages as item models. It then
 * loads the conversation's documents and attaches them to those items. The screen state moves from
 * Loading to Hidden once the documents arrive, or to Error if either load fails. A reload first
 * clears every pending subscription and then calls the repository's refresh and reload methods
 * instead of the plain get and load ones. A conversation that reports a new message is also passed
 * to MarkConversationReadTask.
 */
package ch.pelsanix.mobile.myhelsana.main.messages.viewmodel

import androidx.lifecycle.MutableLiveData

import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.domain.model.document.DocumentList
import ch.pelsanix.mobile.myhelsana.domain.model.document.DownloadedDocument
import ch.pelsanix.mobile.myhelsana.domain.repository.conversation.ConversationRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.document.DocumentRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppError
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentModel

import conversation.Conversation
import conversation.Message

import app.conversation.MarkConversationReadTask

import app.loadingstate.LoadingState

import io.reactivex.Observable

/**
 * Shows one conversation: messages sorted newest first, each with the conversation's documents
 * attached, plus one-shot commands for document and link taps.
 */
class MessagesViewModel(
    private val conversationRepository: ConversationRepository,
    private val documentRepository: DocumentRepository,
    private val errorHandler: AppErrorMapper
) : DisposableViewModel(), LinkClickListener {

    /**
     * Only the first load sets this to Loading. A reload keeps the current state until the
     * documents arrive or an error occurs.
     */
    val viewState = MutableLiveData<LoadingState>()
    val messages = MutableLiveData<ConversationMessagesModel>()
    /**
     * Every DocumentModel built in attachDocuments receives this same command instance.
     */
    val documentSelectionCommand = SingleEventLiveData<DownloadedDocument>()
    val linkCommand = SingleEventLiveData<String>()

    /**
     * Set from result.hasPrimaryLink on each load, not from request progress.
     */
    val loading = MutableLiveData<Boolean>()

    fun loadConversationMessages(conversationId: String) {
        timber.log.Timber.d("Loading conversation messages for conversation $conversationId")
        viewState.setValue(LoadingState.Loading)
        loadMessages(conversationId, false)
    }

    fun reloadConversationMessages(conversationId: String) {
        timber.log.Timber.d("Reloading conversation messages for conversation $conversationId")
        // Disposing the earlier loads and any mark-as-read call first stops their results from
        // landing after the new ones. Unlike the first load, this does not reset viewState to
        // Loading.
        disposables.clear()
        loadMessages(conversationId, true)
    }

    override fun onLinkClicked(link: String) {
        linkCommand.setValue(link)
    }

    private fun buildMessageModels(
        conversation: Conversation,
        nullableMessages: List<Message>?
    ): ConversationMessagesModel? {
        return nullableMessages?.let {
            // Sorting oldest first and then reversing gives newest first. Messages with equal
            // dates come out in the reverse of their input order, because sortedWith is stable: a
            // and b with the same date stay [a, b] after sorting and become [b, a].
            val models = nullableMessages.sortedWith(MessageComparator()).reversed()
                .map { message -> MessageItemViewModel(conversation, message, this) }
            ConversationMessagesModel(conversation, models)
        }
    }

    private fun handleError(e: Throwable) {
        timber.log.Timber.e(e)
        val appError: AppError = errorHandler.toAppError(e)
        // Failures from both the message load and the document load end here, and each replaces
        // viewState with an Error that carries the mapped AppError.
        viewState.setValue(LoadingState.Error(appError))
    }

    private fun loadMessages(conversationId: String, reload: Boolean) {
        val messagesObservable = if (reload) {
            conversationRepository.reloadConversation(conversationId)
        } else {
            conversationRepository.getConversation(conversationId)
        }
        disposables.add(RxUtils.subscribeResult(messagesObservable
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()),
            { result ->
                timber.log.Timber.d("Loaded conversation messages (conversationId=$conversationId, hasNewMessage=${result.hasNewMessage})")
                loading.setValue(result.hasPrimaryLink)
                val models = buildMessageModels(result, result.messages)
                messages.setValue(models)
                if (result.hasNewMessage) {
                    markConversation(result, result.hasNewMessage.not())
                }
                // With a null messages list, null is published and no document load starts, so
                // viewState keeps whatever value it already had.
                models?.let {
                    if (reload) {
                        bindDocumentsObservable(
                            documentRepository.refreshConversationDocuments(conversationId),
                            it
                        )
                    } else {
                        bindDocumentsObservable(
                            documentRepository.loadConversationDocuments(conversationId),
                            it
                        )
                    }
                }
            },
            { e ->
                timber.log.Timber.e(e, "Could not load conversation messages")
                handleError(e)
            }))
    }

    private fun bindDocumentsObservable(
        documentsObservable: Observable<RxResult<DocumentList>>,
        model: ConversationMessagesModel
    ) {
        disposables.add(RxUtils.subscribeResult(documentsObservable
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()),
            { documents ->
                attachDocuments(documents, model)
                // Only this success path hides the loading state, so the screen leaves Loading
                // only after both the messages and their documents have arrived.
                viewState.setValue(LoadingState.Hidden)
            },
            { e ->
                timber.log.Timber.e(e, "Could not load documents")
                handleError(e)
            }))
    }

    private fun markConversation(conversation: Conversation, read: Boolean) {
        // The subscription is added to disposables, so a reload cancels it together with the
        // loads.
        MarkConversationReadTask(conversationRepository, conversation, read).let { task ->
            disposables.add(task.markAsRead()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({ onMessagesLoaded(it) }, { onLoadFailed(it) }))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun attachDocuments(documents: DocumentList, model: ConversationMessagesModel) {
        // Each message's links value is replaced rather than appended to, so a later document
        // result overwrites the earlier attachments. A message with no matching document gets an
        // empty list.
        timber.log.Timber.d("Loaded documents: ${documents.documents.size}")
        // A document is attached to every message whose id equals its reference2. A document
        // that matches no message appears under no message.
        for (messageModel in model.messageModels) {
            (messageModel.links as MutableLiveData<List<DocumentModel>>).setValue(documents.documents
                .filter { it.reference2 == messageModel.message.dto.messageId }
                .map {
                    DocumentModel(
                        it,
                        null,
                        documentSelectionCommand,
                        null
                    )
                })
        }
    }

    /**
     * compareValues orders a null date before any non-null one, so after the reversal in
     * buildMessageModels such messages end up last.
     */
    private class MessageComparator : Comparator<Message> {
        override fun compare(left: Message, right: Message): Int {
            return compareValues(left.date, right.date)
        }
    }

    companion object {
        private fun onMessagesLoaded(list: List<*>?) {}
        private fun onLoadFailed(it: Throwable?) {}
    }
}
