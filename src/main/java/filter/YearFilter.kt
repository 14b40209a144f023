/*
 * Predicate that matches order records whose creation year, as read by TextFormatter.getYear,
 * equals a fixed year; its text form is that year.
 */
package filter

import app.order.OrderRecord
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.mobile.myhelsana.util.ValuePredicate

class YearFilter(private val year: Int) : ValuePredicate<OrderRecord> {

    override fun test(value: OrderRecord): Boolean {
        return TextFormatter.getYear(value.createdOn) == year
    }

    override fun toString() = year.toString()

    /**
     * Equality and hash depend only on year, so two filters for the same year are interchangeable
     * in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as YearFilter

        if (year != other.year) return false

        return true
    }

    override fun hashCode(): Int {
        return year
    }
}
