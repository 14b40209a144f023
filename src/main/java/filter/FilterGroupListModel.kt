/*
 * Aggregates filter groups by summing checked counts across all groups and joining each group's
 * combined predicate with Predicates.allOf.
 */
package filter

import ch.pelsanix.mobile.myhelsana.util.Predicates
import ch.pelsanix.mobile.myhelsana.util.ValuePredicate

data class FilterGroupListModel<T>(val filterGroups: List<FilterGroup<T>>) {
    fun countChecked(): Int {
        return filterGroups.map { it.countChecked() }.sum()
    }

    fun combineFilters(): ValuePredicate<T> = Predicates.allOf(filterGroups.map { it.combineFilters() })
}
