/*
 * Shared holder for a received SMS text, which clear() resets by posting null.
 */
package ch.pelsanix.mobile.myhelsana.entry.viewmodel

import androidx.lifecycle.MutableLiveData

class MtanSmsModel {
    val smsMessage = MutableLiveData<String?>()
    fun clear() {
        smsMessage.postValue(null)
    }
}
