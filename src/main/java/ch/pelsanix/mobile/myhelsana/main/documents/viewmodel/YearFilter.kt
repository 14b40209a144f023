/*
 * Matches documents created in one year, using the year that TextFormatter.getYear extracts from
 * createdOn.
 */
package ch.pelsanix.mobile.myhelsana.main.documents.viewmodel

import ch.pelsanix.mobile.myhelsana.domain.model.document.Document
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.mobile.myhelsana.util.ValuePredicate

/**
 * Filter to show documents from a year
 */
class YearFilter(
        private val year: Int
) : ValuePredicate<Document> {
    override fun test(value: Document) = TextFormatter.getYear(value.createdOn) == year

    override fun toString() = "$year"

    /**
     * Equality and hashCode depend only on year, so two filters for the same year count as the
     * same entry in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is YearFilter -> false
            else -> (year == other.year)
        }
    }

    override fun hashCode() = year
}
