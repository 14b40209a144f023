package ch.pelsanix.mobile.myhelsana.data.conversation.elements

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only create may be null; self, conversations and conversation are always required.
 */
data class ConversationLinkElement(
    @c_2("self")
    val self: LinksItem,

    @c_2("conversations")
    val conversations: LinksItem,

    @c_2("conversation")
    val conversation: LinksItem,

    @c_2("create")
    val create: LinksItem?
)
