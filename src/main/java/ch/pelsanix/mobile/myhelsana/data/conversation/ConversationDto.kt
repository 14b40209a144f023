/*
 * Gson model of a conversation: the referenced partner's names and number, subject, unread flag,
 * last update time, its MessageDto list and a _links element.
 */
package ch.pelsanix.mobile.myhelsana.data.conversation

import ch.pelsanix.mobile.myhelsana.data.conversation.elements.ConversationLinkElement
import ch.pelsanix.mobile.myhelsana.data.conversation.enumeration.ConversationType
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * defaults for keys missing from the JSON; hasNewMessage is the only var, so the read state can be
 * changed on an existing instance.
 */
data class ConversationDto(

    @field:SerializedName("hasAttachment")
    val hasAttachment: Boolean = false,

    @field:SerializedName("referringToLastName")
    val referringToLastName: String? = null,

    @field:SerializedName("referringToPartnerNr")
    val referringToPartnerNr: String? = null,

    @annotations.FieldMarker
    @field:SerializedName("conversationId")
    val conversationId: String = "",

    @field:SerializedName("subject")
    val subject: String? = null,

    @field:SerializedName("referringToFirstName")
    val referringToFirstName: String? = null,

    @field:SerializedName("referenceNr")
    val referenceNr: String? = null,

    @field:SerializedName("hasNewMessage")
    var hasNewMessage: Boolean = false,

    @field:SerializedName("lastUpdate")
    val lastUpdate: Date? = null,

    @field:SerializedName("messages")
    val messages: List<MessageDto>? = null,

    @field:SerializedName("type")
    val type: ConversationType? = null,

    @field:SerializedName("_links")
    val links: ConversationLinkElement? = null

)
