/*
 * Gson model of one message in a ConversationDto: creator, text, creation time and _links.
 */
package ch.pelsanix.mobile.myhelsana.data.conversation

import ch.pelsanix.mobile.myhelsana.data.conversation.elements.MessageLinkElement
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * All parameters are defaulted, so Gson uses the no-argument constructor and absent keys keep
 * these defaults instead of null.
 */
data class MessageDto(

    @field:SerializedName("creator")
    val creator: String? = null,

    @annotations.FieldMarker
    @field:SerializedName("messageId")
    val messageId: String = "",

    @field:SerializedName("text")
    val text: String? = null,

    @field:SerializedName("createdOn")
    val createdOn: Date? = null,

    @field:SerializedName("_links")
    val links: MessageLinkElement? = null

)
