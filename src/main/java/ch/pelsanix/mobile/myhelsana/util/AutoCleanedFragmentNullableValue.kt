/*
 * Nullable property delegate for a fragment whose cached value lives only as long as the
 * fragment's current view. Each view lifecycle published by viewLifecycleOwnerLiveData gets an
 * observer that clears the value when that view is destroyed. Reads create the value lazily from
 * the optional initializer and return null when there is none. Writes replace the value directly.
 */
package ch.pelsanix.mobile.myhelsana.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.reflect.KProperty

class AutoCleanedFragmentNullableValue<T>(
    fragment: Fragment,
    private val initializer: (() -> T)?
) {

    private var value: T? = null

    init {
        // Clears the value whenever the fragment's view lifecycle is destroyed
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // The live data emits null while no view exists, so the safe calls skip that case.
            private val viewLifecycleOwnerObserver = Observer<LifecycleOwner?> { viewLifecycleOwner ->
                viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        value = null
                    }
                })
            }

            override fun onCreate(owner: LifecycleOwner) {
                // observeForever is used because the live data is watched across view lifecycles;
                // the matching removal in onDestroy stops the fragment's live data from holding
                // this observer afterwards.
                fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerObserver)
            }
        })
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        return value ?: run {
            // Reading viewLifecycleOwner itself fails when the fragment has no view, so a read
            // without a cached value is valid only while a view exists.
            if(!thisRef.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                throw IllegalStateException("Fragment might have been destroyed or not initialized yet")
            }
            initializer?.invoke().also { value = it }
        }
    }

    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        this.value = value
    }
}
