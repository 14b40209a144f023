/*
 * Holds the current sort mode and a one-shot refresh command. refresh clears that command's value
 * rather than posting a new one.
 */
package ch.pelsanix.mobile.myhelsana.main.messages.viewmodel

import androidx.lifecycle.MutableLiveData

import ch.pelsanix.mobile.myhelsana.SingleEventLiveData

class SortModeHolder(val sortMode: MutableLiveData<SortMode>) {
    val refreshCommand = SingleEventLiveData<Unit>()

    fun refresh() {
        refreshCommand.clearValue()
    }
}
