/*
 * Pairs the current sort mode with a single-event LiveData: triggerSort calls clearValue on
 * sortEvent, the event DocumentsFragment observes to open its sort popup.
 */
package ch.pelsanix.mobile.myhelsana.main.documents.viewmodel

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData

class DocumentSortHolder(val sortMode: MutableLiveData<SortMode>) {

    val sortEvent = SingleEventLiveData<Unit>()

    fun triggerSort() {
        sortEvent.clearValue()
    }

}
