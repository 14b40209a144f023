/*
 * Holds a shared invoice sort order together with a separate single-shot event stream.
 */
package ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData

class SortModeState(
    val sortMode: MutableLiveData<InvoiceSortOrder>
) {
    val events = SingleEventLiveData<Unit>()

    fun emitEvent() {
        events.clearValue()
    }
}
