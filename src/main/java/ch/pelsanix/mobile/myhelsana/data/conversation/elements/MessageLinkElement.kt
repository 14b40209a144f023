/*
 * Maps a message's JSON links object onto three LinksItem entries; unlike ConversationLinkElement
 * it has no create link.
 */
package ch.pelsanix.mobile.myhelsana.data.conversation.elements

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import com.google.gson.annotations.SerializedName

data class MessageLinkElement(
    @SerializedName("self")
    val self: LinksItem,

    @SerializedName("conversations")
    val conversations: LinksItem,

    @SerializedName("conversation")
    val conversation: LinksItem
)
