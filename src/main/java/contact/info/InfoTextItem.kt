package contact.info

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.main.contact.viewmodel.ContactActions
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText

/**
 * Wraps an info text in LiveData for display. A click only tells the callback to clear its browser
 * event and passes along no text.
 */
open class InfoTextItem(
    infoText: LocalizedText,
    private val callback: ContactActions
) {

    private val text = MutableLiveData(infoText)

    val getText: MutableLiveData<LocalizedText>
        get() {
            return text
        }

    fun onClick() {
        callback.clearBrowserEvent()
    }

}
