/*
 * LiveData that republishes the full-access flag each time it becomes active; no other code here
 * sets its value.
 */
package ch.pelsanix.mobile.myhelsana.data.auth

import androidx.lifecycle.LiveData

class FullAccessLiveData : LiveData<Boolean>() {
    private val accessData = AccessData()

    val isFullAccess: Boolean
        get() = accessData.hasFullAccess

    override fun onActive() {
        super.onActive()
        value = isFullAccess
    }
}
