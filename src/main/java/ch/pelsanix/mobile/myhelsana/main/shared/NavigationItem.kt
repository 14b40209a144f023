/*
 * Base for a navigation entry that, when activated, publishes its own id to the shared LiveData so
 * that observers switch to it.
 */
package ch.pelsanix.mobile.myhelsana.main.shared

import android.content.Context
import androidx.lifecycle.MutableLiveData

abstract class NavigationItem<out T>(private val itemId: T, private val activeNavigation: MutableLiveData<T>) {
    abstract fun getTitle(context: Context): String

    abstract fun getItemId(): Any?

    fun activate() {
        // LiveData.setValue must be called on the main thread.
        activeNavigation.setValue(itemId)
    }
}
