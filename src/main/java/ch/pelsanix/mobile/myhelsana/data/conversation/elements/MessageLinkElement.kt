package ch.pelsanix.mobile.myhelsana.data.conversation.elements

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import com.google.gson.annotations.SerializedName as c_2

/**
 * Same links as ConversationLinkElement but without create, and all three are non-null.
 */
data class MessageLinkElement(
    @c_2("self")
    val self: LinksItem,

    @c_2("conversations")
    val conversations: LinksItem,

    @c_2("conversation")
    val conversation: LinksItem
)
