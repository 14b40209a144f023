/*
 * Maps a conversation's JSON links object onto four LinksItem entries through their serialized
 * keys.
 */
package ch.pelsanix.mobile.myhelsana.data.conversation.elements

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import com.google.gson.annotations.SerializedName

/**
 * Of the four links, only create is declared nullable, so it may be missing.
 */
data class ConversationLinkElement(
    @SerializedName("self")
    val self: LinksItem,

    @SerializedName("conversations")
    val conversations: LinksItem,

    @SerializedName("conversation")
    val conversation: LinksItem,

    @SerializedName("create")
    val create: LinksItem?
)
