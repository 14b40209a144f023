/*
 * Wraps a ConversationDto for display: most properties read the dto on every access, while the two
 * links, hasPrimaryLink and the message list are computed once at construction. Getters using !!
 * throw a NullPointerException when that dto field is null. Factory builds a new dto holding one
 * message.
 */
package conversation

import ch.pelsanix.mobile.myhelsana.data.conversation.ConversationDto
import ch.pelsanix.mobile.myhelsana.data.conversation.MessageDto
import ch.pelsanix.mobile.myhelsana.data.conversation.enumeration.ConversationType
import java.util.Date

class Conversation(val dto: ConversationDto) {

    val hasPrimaryLink: Boolean

    val conversationId: String
        get() = dto.conversationId

    val secondaryLink: String? = dto.links?.conversation?.toString()


    val hasAttachment: Boolean
        get() = dto.hasAttachment

    val hasNewMessage: Boolean
        get() = dto.hasNewMessage

    val primaryLink: String? = dto.links?.create?.toString()

    /**
     * Runs after primaryLink's initializer because initializers run in declaration order; declared
     * above it, primaryLink would still be null here.
     */
    init {
        hasPrimaryLink = !primaryLink.isNullOrEmpty()
    }

    val date: Date
        get() = dto.lastUpdate!!

    /**
     * Snapshot of the dto's messages; a null list yields an empty one, and later changes to
     * dto.messages are not reflected.
     */
    val messages: List<Message> = dto.messages?.map { Message(it) } ?: emptyList()

    val referringPartnerNr: String
        get() = dto.referringToPartnerNr!!

    val referringToFirstName: String
        get() = dto.referringToFirstName!!

    val referringToLastName: String
        get() = dto.referringToLastName!!

    val subject: String
        get() = dto.subject!!

    val referenceNumber: String?
        get() = dto.referenceNr

    fun setHasNewMessage(hasNewMessage: Boolean) {
        dto.hasNewMessage = hasNewMessage
    }

    class Factory {
        fun create(
            subject: String,
            messageText: String,
            type: ConversationType,
            referringToPartnerNr: String?
        ): Conversation {
            val dto = ConversationDto(
                type = type,
                referringToPartnerNr = referringToPartnerNr,
                subject = subject,
                messages = listOf(MessageDto(text = messageText))
            )

            return Conversation(dto)
        }
    }

}
