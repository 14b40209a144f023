/*
 * Wraps one conversation for a list row and turns row events into one-shot commands. A result
 * callback with a known action code posts the conversation to the mark-as-read or reply command,
 * and navigation posts the conversation's id.
 */
package ch.pelsanix.mobile.myhelsana.main.messages.viewmodel

import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.main.shared.ResultListener

import conversation.Conversation

data class ConversationModel(
    val conversation: Conversation,
    private val navigateToConversationCommand: SingleEventLiveData<String>,
    private val markAsReadCommand: SingleEventLiveData<Conversation>,
    private val replyCommand: SingleEventLiveData<Conversation>
) : ResultListener {

    companion object {
        private const val ACTION_MARK_AS_READ = 0
        private const val ACTION_REPLY = 1
    }

    /**
     * The success flag is not read, and any action code other than 0 or 1 posts nothing.
     */
    override fun onResult(success: Boolean, action: Int) {
        when (action) {
            ACTION_MARK_AS_READ -> markAsReadCommand.setValue(conversation)
            ACTION_REPLY -> replyCommand.setValue(conversation)
        }
    }

    /**
     * The conversation id is passed as the navigation string.
     */
    fun navigateToConversation() {
        navigateToConversationCommand.setValue(conversation.conversationId)
    }
}
