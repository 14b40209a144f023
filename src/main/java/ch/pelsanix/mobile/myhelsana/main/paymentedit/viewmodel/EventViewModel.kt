/*
 * Holds two independent SingleEventLiveData channels that carry no payload, and each trigger
 * method acts on its own channel only, by calling clearValue.
 */
package ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel

import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel

class EventViewModel : BaseViewModel() {

    val firstEvent = SingleEventLiveData<Void>()
    val secondEvent = SingleEventLiveData<Void>()

    fun triggerFirstEvent() {
        firstEvent.clearValue()
    }

    fun triggerSecondEvent() {
        secondEvent.clearValue()
    }
}
