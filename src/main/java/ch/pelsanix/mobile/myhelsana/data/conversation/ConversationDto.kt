package ch.pelsanix.mobile.myhelsana.data.conversation

import ch.pelsanix.mobile.myhelsana.data.conversation.elements.ConversationLinkElement
import ch.pelsanix.mobile.myhelsana.data.conversation.enumeration.ConversationType
import com.google.gson.annotations.SerializedName as c_2
import java.util.Date

/**
 * Every field has a default, so a no-argument constructor exists. conversationId defaults to an
 * empty string rather than null. hasNewMessage is the only var, so it can change in place.
 */
data class ConversationDto(

    @field:c_2("hasAttachment")
    val hasAttachment: Boolean = false,

    @field:c_2("referringToLastName")
    val referringToLastName: String? = null,

    @field:c_2("referringToPartnerNr")
    val referringToPartnerNr: String? = null,

    @annotations.FieldMarker
    @field:c_2("conversationId")
    val conversationId: String = "",

    @field:c_2("subject")
    val subject: String? = null,

    @field:c_2("referringToFirstName")
    val referringToFirstName: String? = null,

    @field:c_2("referenceNr")
    val referenceNr: String? = null,

    @field:c_2("hasNewMessage")
    var hasNewMessage: Boolean = false,

    @field:c_2("lastUpdate")
    val lastUpdate: Date? = null,

    @field:c_2("messages")
    val messages: List<MessageDto>? = null,

    @field:c_2("type")
    val type: ConversationType? = null,

    @field:c_2("_links")
    val links: ConversationLinkElement? = null

)
