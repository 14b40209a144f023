/*
 * A titled group of filter models whose checked members are counted and whose predicates are
 * joined with Predicates.anyOf.
 */
package filter

import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText
import ch.pelsanix.mobile.myhelsana.util.Predicates
import ch.pelsanix.mobile.myhelsana.util.ValuePredicate

data class FilterGroup<T>(val title: LocalizedText, val filterModels: List<FilterModel<T>>) {
    fun countChecked(): Int {
        // The checked values are read with !!, so a null value throws instead of counting as
        // unchecked.
        return filterModels.count { it.checkedLiveData.value!! == true }
    }

    fun combineFilters(): ValuePredicate<T> = Predicates.anyOf(filterModels.filter { it.checkedLiveData.value!! }.map { it.filter })

    override fun toString(): String = "FilterGroup(filterModels=$filterModels)"
}
