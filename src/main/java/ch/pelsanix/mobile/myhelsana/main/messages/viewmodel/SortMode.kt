/*
 * Lists the orders a conversation list can be sorted in. Each constant carries the comparator that
 * produces its order.
 */
package ch.pelsanix.mobile.myhelsana.main.messages.viewmodel

import conversation.Conversation

enum class SortMode(val comparator: Comparator<Conversation>) {
    NEWEST(SortMode.DateDescComparator()),
    OLDEST(SortMode.DateAscComparator()),
    /**
     * UNREAD puts conversations with hasNewMessage true first. Ties are broken newest date
     * first.
     */
    UNREAD(TieBreakComparator(UnreadFirstComparator()));

    private class DateDescComparator : Comparator<Conversation> {
        override fun compare(left: Conversation, right: Conversation): Int {
            // The swapped arguments put later dates first, and a null date sorts after every
            // non-null one.
            return compareValues(right.date, left.date)
        }
    }

    private class DateAscComparator : Comparator<Conversation> {
        override fun compare(left: Conversation, right: Conversation): Int {
            return compareValues(left.date, right.date)
        }
    }

    private class UnreadFirstComparator : Comparator<Conversation> {
        override fun compare(left: Conversation, right: Conversation): Int {
            // The swapped arguments rank true above false, so conversations with new messages come
            // before the others.
            return compareValues(right.hasNewMessage, left.hasNewMessage)
        }
    }

    private class TieBreakComparator(private val comparator: Comparator<Conversation>) :
        Comparator<Conversation> {
        override fun compare(left: Conversation, right: Conversation): Int {
            // The wrapped comparator decides unless it returns 0. The date fallback uses the same
            // swapped order as DateDescComparator.
            val ret = comparator.compare(left, right)
            return if (ret == 0) {
                compareValues(right.date, left.date)
            } else {
                ret
            }
        }
    }
}
