/*
 * Delivers each value only to the most recently added observer, using a stack and a pending flag
 * that setValue raises. Every observer is wrapped, and the wrappers are tracked so removeObserver
 * can find an entry by either object. Unless allowNull is set, only non-null values are delivered,
 * and the value is reset to null right after.
 */
package ch.pelsanix.mobile.myhelsana

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.log.AppLog
import java.util.Stack
import java.util.concurrent.atomic.AtomicBoolean

class StackedLiveData<T>(private val allowNull: Boolean = false) : MutableLiveData<T?>() {

    private val pending = AtomicBoolean(false)
    private val observers = Stack<Observer<in T?>>()
    private val wrappers = HashMap<Observer<in T?>, Observer<T?>>()

    private fun dispatchValue(value: T?) {

        // Dispatch to last added observer only
        if (allowNull && pending.compareAndSet(true, false) && !observers.empty()) {
            // With allowNull, any pending value, null included, goes out and is not reset.
            observers.peek().onChanged(value)
        } else if (value != null && pending.compareAndSet(true, false) && !observers.empty()) {
            observers.peek().onChanged(value)

            // Clear if only we dispatch no null values
            this.value = null
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {

        if (hasObservers()) {
            AppLog.warn("Multiple observers registered but only $observer will be notified of changes.")
        }

        observers.push(observer)
        val wrapper = Observer<T?> {
            dispatchValue(it)
        }
        wrappers[observer] = wrapper
        super.observe(owner, wrapper)
    }

    /**
     * Pops the top observer whichever registered observer (or its wrapper) was passed, so removals
     * should follow reverse order of observe.
     */
    override fun removeObserver(observer: Observer<in T?>) {
        val key = wrappers.entries.firstOrNull { it.key === observer || it.value === observer }?.key
        // Unknown observers go to super unchanged and leave the stack alone; matching on the
        // wrapper also covers removals that LiveData starts itself.
        val registered: Observer<in T?> = key?.let { wrappers.remove(it) } ?: observer
        super.removeObserver(registered)

        if (key != null && !observers.empty()) {
            observers.pop()
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    fun clearValue() {
        value = null
    }

    fun postNullValue() {
        postValue(null)
    }
}
