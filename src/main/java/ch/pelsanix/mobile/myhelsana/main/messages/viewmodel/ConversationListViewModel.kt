/*
 * Loads conversations from the repository on an IO thread, wraps each one in a ConversationModel
 * that shares this class's three event streams, sorts them by the current sort mode and exposes
 * them behind a single header item. onStart subscribes to the repository's conversations stream,
 * while onReady first clears every subscription and then subscribes to a reload. The progress of
 * each load is reported through refreshing as Loading, Hidden or an Error that carries the mapped
 * app error.
 */
package ch.pelsanix.mobile.myhelsana.main.messages.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.domain.repository.conversation.ConversationRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import conversation.Conversation
import app.conversation.MarkConversationReadTask
import app.loadingstate.LoadingState

class ConversationListViewModel(private val conversationRepository: ConversationRepository,
                                private val errorHandler: AppErrorMapper) : DisposableViewModel() {

    /**
     * Goes to Loading only while no list has been posted yet, so a reload over a list already on
     * screen shows no spinner.
     */
    val refreshing = MutableLiveData<LoadingState>()
    private val conversations = MutableLiveData<List<ConversationModel>>()

    val labelEvent = SingleEventLiveData<String>()
    val openEvent = SingleEventLiveData<Conversation>()
    val detailEvent = SingleEventLiveData<Conversation>()

    /**
     * Starts as UNREAD, which keeps the non-null assertion in applyConversations from failing
     * unless null is set later.
     */
    val sortMode = MutableLiveData<SortMode>(SortMode.UNREAD)
    val sortHeader = SortModeHolder(sortMode)
    // condition for empty list
    val hasConversations = MutableLiveData<Boolean>()

    /**
     * The header always comes first, so three conversations give four items and an empty list
     * gives only the header.
     */
    val messageList: LiveData<List<Any>> = Transformations.map(conversations) {
        // combine conversation list with header
        listOf(sortHeader) + it
    }

    override fun onStart() {
        loadConversations()
    }

    override fun onReady() {
        timber.log.Timber.d("Reloading conversations")
        showLoadingIfEmpty()
        // Clearing first cancels an unfinished load and any pending mark-as-read task, so an older
        // result cannot overwrite the reload.
        disposables.clear()
        loadConversations(conversationRepository.reloadConversations())
    }

    fun loadConversations() {
        timber.log.Timber.d("Loading conversations")
        showLoadingIfEmpty()
        loadConversations(conversationRepository.conversations)
    }

    private fun loadConversations(conversationsObservable: io.reactivex.Observable<RxResult<List<Conversation>>>) {
        disposables.add(RxUtils.subscribeResult(
                conversationsObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                ::onConversationsLoaded,
                ::onLoadError))
    }

    private fun showLoadingIfEmpty() {
        // This checks for null, not for an empty list, so once a load has delivered even zero
        // conversations, later loads skip the Loading state.
        if (conversations.value == null) refreshing.postValue(LoadingState.Loading)
    }

    private fun onConversationsLoaded(conversations: List<Conversation>) {
        timber.log.Timber.d("Loaded conversations")
        applyConversations(conversations)
        refreshing.postValue(LoadingState.Hidden)
    }

    private fun onLoadError(e: Throwable) {
        showLoadError(e)
    }

    private fun showLoadError(e: Throwable) {
        timber.log.Timber.e(e, "Could not load conversations: ${e.message}")
        refreshing.postValue(LoadingState.Error(errorHandler.toAppError(e)))
    }

    private fun applyConversations(list: List<Conversation>) {
        // Drives the empty-state view; it is false for an empty result even though messageList
        // still holds the header.
        hasConversations.postValue(!list.isEmpty())

        val items = list.map { conversation ->
            ConversationModel(conversation, labelEvent, openEvent, detailEvent)
        }
        // postValue is used because this runs on the IO thread the load was subscribed on.
        conversations.postValue(sortConversations(items, sortMode.value!!))
    }

    fun changeSortMode(mode: SortMode) {
        sortMode.value = mode
        // The mode is set synchronously, so this must run on the main thread; with no list loaded
        // yet, the next load sorts by the new mode instead.
        conversations.value?.let { conversations.postValue(sortConversations(it, mode)) }
    }

    private fun sortConversations(models: List<ConversationModel>, mode: SortMode): List<ConversationModel> {
        return models.sortedWith(ModelComparator(mode.comparator))
    }

    fun updateConversation(conversation: Conversation, updated: Boolean) {
        val task = MarkConversationReadTask(conversationRepository, conversation, updated)
        // The result is dropped, and passing an error consumer keeps a failure from reaching
        // RxJava's global error handler.
        disposables.add(task.markAsRead()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(::ignoreResult, ::ignoreError))
    }

    private fun ignoreResult(list: List<Conversation>) {
        // the result is not used
    }

    private fun ignoreError(e: Throwable) {
        // errors are ignored
    }

    /**
     * Lets a comparator for Conversation sort the wrapped models by comparing their conversation
     * fields.
     */
    class ModelComparator(private val comparator: Comparator<Conversation>) : Comparator<ConversationModel> {
        override fun compare(o1: ConversationModel, o2: ConversationModel): Int {
            return comparator.compare(o1.conversation, o2.conversation)
        }
    }
}
