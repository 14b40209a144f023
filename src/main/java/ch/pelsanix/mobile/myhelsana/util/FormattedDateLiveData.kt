/*
 * Mirrors a LiveData of dates as text formatted with a pattern, by default dd.MM.yyyy, formatting
 * each new date from the source.
 */
package ch.pelsanix.mobile.myhelsana.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.formatDateLocalized
import java.util.Date

class FormattedDateLiveData(private val date: LiveData<Date>, private val pattern : String = "dd.MM.yyyy") : MediatorLiveData<String>() {

    /**
     * Set by onInactive() and consumed by onActive(), which formats the current date once more.
     */
    private var pendingUpdate : Boolean = false

    init {
        this.addSource(date) { setValue(formatDateLocalized(it, pattern)) }
    }

    override fun onActive() {
        super.onActive()
        if (this.pendingUpdate) {
            // Re-formats the current date even if the source did not change while inactive; a null
            // date leaves the text as it was.
            this.date.value?.let { setValue(formatDateLocalized(it, pattern)) }
            pendingUpdate = false
        }
    }

    override fun onInactive() {
        super.onInactive()
        pendingUpdate = true
    }
}
