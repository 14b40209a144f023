/*
 * Wraps each observer so a value reaches it only while the pending flag set by setValue is still
 * up. The first wrapped observer to see the value clears the flag, so the other observers are
 * skipped. Any redelivery when an owner becomes active again is skipped as well.
 */
package ch.pelsanix.mobile.myhelsana

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.log.AppLog
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Delivers each value set through setValue only once
 */
class SingleEventLiveData<T> : MutableLiveData<T?>() {

    private val pending = AtomicBoolean(false)

    private fun dispatchIfPending(observer: Observer<in T?>, t: T?) {
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(t)
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {

        if (hasObservers()) {
            AppLog.warn("Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner, Observer {
            dispatchIfPending(observer, it)
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    fun clearValue() {
        // Goes through setValue, so null is delivered as a new event.
        value = null
    }

    fun postNullValue() {
        postValue(null)
    }
}
