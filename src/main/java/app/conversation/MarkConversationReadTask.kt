/*
 * Sets the conversation's new-message flag to the value given at construction, saves it through
 * the repository, then reloads the conversation list and emits that list to the subscriber.
 * Success and both kinds of failure are only logged, and errors still reach the subscriber.
 */
package app.conversation

import app.log.AppLog
import ch.pelsanix.mobile.myhelsana.domain.repository.conversation.ConversationRepository
import ch.pelsanix.mobile.myhelsana.helpers.rx.applySchedulers
import ch.pelsanix.mobile.myhelsana.helpers.rx.unwrap
import conversation.Conversation
import io.reactivex.Observable
import io.reactivex.ObservableSource

class MarkConversationReadTask(
    private val conversationRepository: ConversationRepository,
    private val conversation: Conversation,
    private val hasNewMessage: Boolean
) {

    fun markAsRead(): Observable<List<Conversation>> {
        AppLog.log("Marking conversation as read: ${conversation.conversationId}")
        // This runs as soon as markAsRead is called, before anyone subscribes, so the in-memory
        // conversation changes even if the update is never subscribed to or fails.
        conversation.setHasNewMessage(hasNewMessage)
        return conversationRepository
            .updateConversation(conversation)
            .doOnNext { onMarkedAsRead(it) }
            .doOnError { onMarkAsReadFailed(it) }
            .flatMap { reloadAfterMarking(it) }
    }

    private fun onMarkedAsRead(conversation: Conversation) {
        AppLog.log("Successfully marked conversation as read: ${this.conversation.subject}")
    }

    private fun onMarkAsReadFailed(throwable: Throwable) {
        AppLog.error(throwable, "Could not mark conversation as read")
    }

    private fun reloadAfterMarking(conversation: Conversation): ObservableSource<List<Conversation>> {
        return conversationRepository
            .reloadConversations().unwrap()
            .applySchedulers()
            .doOnError { onReloadFailed(it) }
    }

    private fun onReloadFailed(throwable: Throwable) {
        AppLog.error(throwable, "Could not reload conversations")
    }
}
