package ch.pelsanix.mobile.myhelsana.main.documents.viewmodel

import ch.pelsanix.mobile.myhelsana.domain.model.document.Document
import java.util.Comparator

/**
 * Sort modes for the documents list.
 */
enum class SortMode(internal val comparator: Comparator<Document>) {

    /**
     * All documents, sorted by unread flag, descending, then date, descending.
     */
    UNREAD(TieBreakingComparator(DescendingKeyComparator())),

    /**
     * All documents, sorted only by date, newest first.
     */
    NEWEST(DescendingDateComparator()),

    /**
     * All documents, sorted only by date, oldest first.
     */
    OLDEST(AscendingDateComparator());

    /**
     * Applies the wrapped comparator and breaks ties by creation date, newest first.
     */
    internal class TieBreakingComparator(private val comparator: Comparator<Document>) : Comparator<Document> {
        override fun compare(a: Document, b: Document): Int {
            val result = comparator.compare(a, b)
            return if (result == 0) {
                // compareValues ranks null as smallest, so documents without a date sort last in
                // descending order and first in ascending order.
                compareValues(b.createdOn, a.createdOn)
            } else {
                result
            }
        }
    }

    internal class DescendingKeyComparator : Comparator<Document> {
        /**
         * Reversed arguments put true before false, so unread documents come ahead of read ones.
         */
        override fun compare(a: Document, b: Document): Int =
                compareValues(b.isUnread, a.isUnread)
    }

    internal class DescendingDateComparator : Comparator<Document> {
        override fun compare(a: Document, b: Document): Int =
                compareValues(b.createdOn, a.createdOn)
    }

    internal class AscendingDateComparator : Comparator<Document> {
        override fun compare(a: Document, b: Document): Int =
                compareValues(a.createdOn, b.createdOn)
    }
}
