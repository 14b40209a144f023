package ch.pelsanix.mobile.myhelsana.main.messages.viewmodel

import androidx.lifecycle.z_2

import ch.pelsanix.mobile.myhelsana.SingleEventLiveData

class SortModeHolder(val sortMode: z_2<SortMode>) {
    val refreshCommand = SingleEventLiveData<Unit>()

    /**
     * Calls clearValue on refreshCommand and does not post a new Unit event.
     */
    fun refresh() {
        refreshCommand.clearValue()
    }
}
