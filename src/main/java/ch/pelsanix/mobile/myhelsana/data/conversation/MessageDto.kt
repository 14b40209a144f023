package ch.pelsanix.mobile.myhelsana.data.conversation

import ch.pelsanix.mobile.myhelsana.data.conversation.elements.MessageLinkElement
import com.google.gson.annotations.SerializedName as c_2
import java.util.Date

/**
 * All fields have defaults. messageId defaults to an empty string, while the others default to
 * null.
 */
data class MessageDto(

    @field:c_2("creator")
    val creator: String? = null,

    @annotations.FieldMarker
    @field:c_2("messageId")
    val messageId: String = "",

    @field:c_2("text")
    val text: String? = null,

    @field:c_2("createdOn")
    val createdOn: Date? = null,

    @field:c_2("_links")
    val links: MessageLinkElement? = null

)
