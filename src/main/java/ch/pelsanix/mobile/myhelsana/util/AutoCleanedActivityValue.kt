/*
 * Property delegate for an activity that builds its value lazily from the initializer on first
 * read and caches it. An observer added at construction clears the cache in the activity's
 * onDestroy, so a later read runs the initializer again. There is no setter, and a read throws
 * when there is no initializer.
 */
package ch.pelsanix.mobile.myhelsana.util

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty

class AutoCleanedActivityValue<T>(
    activity: ComponentActivity,
    private val initializer: (() -> T)?
) {

    private var value: T? = null

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                value = null
            }
        })
    }

    operator fun getValue(thisRef: ComponentActivity, property: KProperty<*>): T {
        return value ?: run {
            // Every lifecycle state except DESTROYED is at least INITIALIZED, so this check fails
            // only after the activity is destroyed.
            if(!thisRef.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                throw IllegalStateException("Fragment might have been destroyed or not initialized yet")
            }
            // A null result from the initializer is not kept and leads to the exception below.
            initializer?.invoke().also { value = it }
                ?: throw IllegalStateException("The value has not yet been set or no default initializer provided")
        }
    }
}
