/*
 * Contract for reading, creating, updating and messaging conversations. It has cached and
 * forced-reload variants for the list and for single conversations, plus observable counts of
 * conversations holding new messages. Implementations also take part in refresh and reset.
 */
package ch.pelsanix.mobile.myhelsana.domain.repository.conversation

import ch.pelsanix.mobile.myhelsana.domain.model.attachment.AttachmentFile
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import conversation.Conversation
import conversation.Message
import io.reactivex.Observable
import app.refresh.Refreshable

interface ConversationRepository : Refreshable {
    val conversations: Observable<RxResult<List<Conversation>>>
    fun getConversation(conversationId: String): Observable<RxResult<Conversation>>
    val newMessagesCount: Observable<Int>
    /**
     * Unlike newMessagesCount, the implementation starts a conversation-list load whenever this is
     * subscribed.
     */
    val loadedNewMessagesCount: Observable<Int>
    fun updateConversation(conversation: Conversation): Observable<Conversation>
    fun reloadConversation(conversationId: String): Observable<RxResult<Conversation>>
    fun reloadConversations(): Observable<RxResult<List<Conversation>>>
    fun sendMessage(
        conversation: Conversation,
        message: Message,
        files: List<AttachmentFile>
    ): Observable<Message>

    fun createConversation(
        conversation: Conversation,
        files: List<AttachmentFile>
    ): Observable<Conversation>
}
