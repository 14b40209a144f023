/*
 * Contract for a holder of an optional filter group list and a status event. Its default reset
 * restores each model's checked state and does nothing when the list is null.
 */
package filter

import ch.pelsanix.mobile.myhelsana.SingleEventLiveData

interface FilterHost<T> {

    val filterGroupList: FilterGroupListModel<T>?

    val status: SingleEventLiveData<Void?>

    fun reset() {
        filterGroupList?.let { filterGroupList ->
            filterGroupList.filterGroups.forEach { filterGroup ->
                filterGroup.filterModels.forEach { filter ->
                    filter.checkedLiveData.reset()
                }
            }
        }
    }

    fun refresh()
}
