/*
 * LiveData that snapshots its value whenever it becomes active; reset() restores that snapshot and
 * discards later changes.
 */
package ch.pelsanix.mobile.myhelsana.util

import androidx.lifecycle.MutableLiveData

class ResettableLiveData<T>(initialValue: T? = null) : MutableLiveData<T>(initialValue) {
    private var current = initialValue

    override fun onActive() {
        super.onActive()
        current = value
    }

    fun reset() {
        value = current
    }
}
