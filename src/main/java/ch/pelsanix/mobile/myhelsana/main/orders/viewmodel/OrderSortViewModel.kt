/*
 * Exposes a sort mode LiveData shared with its owner, alongside a single-event channel for reset
 * requests.
 */
package ch.pelsanix.mobile.myhelsana.main.orders.viewmodel

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData

class OrderSortViewModel(sortMode: MutableLiveData<SortMode>) {

    val resetEvents = SingleEventLiveData<Unit>()
    val sortMode = sortMode

    fun requestReset() {
        resetEvents.clearValue()
    }
}
