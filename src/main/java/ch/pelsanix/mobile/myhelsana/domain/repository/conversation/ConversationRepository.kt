package ch.pelsanix.mobile.myhelsana.domain.repository.conversation

import ch.pelsanix.mobile.myhelsana.domain.model.attachment.AttachmentFile
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import conversation.Conversation
import conversation.Message
import io.reactivex.Observable as h_2
import app.refresh.Refreshable

interface ConversationRepository : Refreshable {
    val conversations: h_2<RxResult<List<Conversation>>>
    fun getConversation(conversationId: String): h_2<RxResult<Conversation>>
    /**
     * The implementation pushes this count whenever a conversation list arrives and resets it to
     * zero on refresh.
     */
    val newMessagesCount: h_2<Int>
    /**
     * Reading this also subscribes to the conversation list, so the count gets loaded.
     */
    val loadedNewMessagesCount: h_2<Int>
    fun updateConversation(conversation: Conversation): h_2<Conversation>
    fun reloadConversation(conversationId: String): h_2<RxResult<Conversation>>
    fun reloadConversations(): h_2<RxResult<List<Conversation>>>
    fun sendMessage(
        conversation: Conversation,
        message: Message,
        files: List<AttachmentFile>
    ): h_2<Message>

    fun createConversation(
        conversation: Conversation,
        files: List<AttachmentFile>
    ): h_2<Conversation>
}
