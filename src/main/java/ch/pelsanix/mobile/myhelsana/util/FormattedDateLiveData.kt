package ch.pelsanix.mobile.myhelsana.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import ch.pelsanix.mobile.myhelsana.main.shared.formatDateLocalized
import java.util.Date

class FormattedDateLiveData(private val date: LiveData<Date>, private val pattern : String = "dd.MM.yyyy") : MediatorLiveData<String>() {

    /**
     * Set by l() and consumed by k(), which formats the current date once more.
     */
    private var pendingUpdate : Boolean = false

    init {
        this.addSource(date) { o(formatDateLocalized(it, pattern)) }
    }

    override fun k() {
        super.k()
        if (this.pendingUpdate) {
            // A null date leaves the value unchanged, but the flag is still cleared.
            this.date.value?.let { o(formatDateLocalized(it, pattern)) }
            pendingUpdate = false
        }
    }

    override fun l() {
        super.l()
        pendingUpdate = true
    }
}
