/*
 * Read-only view of a MessageDto; date and text throw if their dto fields are null, and Factory
 * creates a dto holding only text.
 */
package conversation

import ch.pelsanix.mobile.myhelsana.data.conversation.MessageDto
import java.util.Date

class Message(val dto: MessageDto) {

    val date: Date
        get() = dto.createdOn!!

    val text: String
        get() = dto.text!!

    val sender: String?
        get() = dto.creator

    class Factory {

        fun create(messageText: String): Message {
            val dto = MessageDto(text = messageText)
            return Message(dto)
        }
    }
}
