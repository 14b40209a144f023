/*
 * Pairs one conversation with the item view models built for its messages.
 */
package ch.pelsanix.mobile.myhelsana.main.messages.viewmodel

import conversation.Conversation

data class ConversationMessagesModel(
    val conversation: Conversation,
    val messageModels: List<MessageItemViewModel>
)
