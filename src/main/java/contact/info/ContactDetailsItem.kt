/*
 * Holds one contact entry's texts as LiveData for observers and forwards dial requests to the
 * ContactActions callback. Each get property hands out the internal MutableLiveData itself, so
 * values written through it are what callPhone later dials.
 */
package contact.info

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.main.contact.viewmodel.ContactActions
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText

open class ContactDetailsItem (
    title: LocalizedText,
    phoneNumber: LocalizedText,
    opening: LocalizedText,
    costs: LocalizedText,
    private val callback: ContactActions
) {

    private val title = MutableLiveData(title)
    private val phoneNumber = MutableLiveData(phoneNumber)
    private val opening = MutableLiveData(opening)
    private val costs = MutableLiveData(costs)

    fun callPhone() {
        // The !! throws NullPointerException if null was written into phoneNumber through
        // getPhoneNumber.
        callback.dial(phoneNumber.value!!)
    }

    val getCosts: MutableLiveData<LocalizedText>
        get() {
            return costs
        }

    val getOpening: MutableLiveData<LocalizedText>
        get() {
            return opening
        }

    val getPhoneNumber: MutableLiveData<LocalizedText>
        get() {
            return phoneNumber
        }

    val getTitle: MutableLiveData<LocalizedText>
        get() {
            return title
        }

}
