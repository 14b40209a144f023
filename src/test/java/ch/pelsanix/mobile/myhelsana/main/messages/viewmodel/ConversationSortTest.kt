/*
 * Checks that each SortMode's comparator orders four conversations with distinct lastUpdate times,
 * half with new messages, by comparing the resulting conversation ids.
 */
package ch.pelsanix.mobile.myhelsana.main.messages.viewmodel

import ch.pelsanix.mobile.myhelsana.data.conversation.ConversationDto
import conversation.Conversation
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class ConversationSortTest {

    private fun conversation(id: String, newMessage: Boolean, time: Long) =
        Conversation(ConversationDto(conversationId = id, hasNewMessage = newMessage, lastUpdate = Date(time)))

    private val old = conversation("old", newMessage = false, time = 1_000)
    private val oldUnread = conversation("oldUnread", newMessage = true, time = 2_000)
    private val recent = conversation("recent", newMessage = false, time = 3_000)
    private val recentUnread = conversation("recentUnread", newMessage = true, time = 4_000)
    /**
     * The input is mixed so that no mode can pass by keeping the given order.
     */
    private val list = listOf(old, recentUnread, recent, oldUnread)

    private fun sorted(mode: SortMode) = list.sortedWith(mode.comparator).map { it.conversationId }

    @Test
    fun conversationsWithNewMessagesComeFirstThenNewestFirst() {
        // recent (3000) is newer than oldUnread (2000) yet comes after it, so the new-message flag
        // outranks the date.
        assertEquals(listOf("recentUnread", "oldUnread", "recent", "old"), sorted(SortMode.UNREAD))
    }

    @Test
    fun dateModesOrderByLastUpdate() {
        // Both date modes ignore the flag: 4000, 3000, 2000, 1000 and the reverse.
        assertEquals(listOf("recentUnread", "recent", "oldUnread", "old"), sorted(SortMode.NEWEST))
        assertEquals(listOf("old", "oldUnread", "recent", "recentUnread"), sorted(SortMode.OLDEST))
    }
}
