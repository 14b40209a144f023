package ch.pelsanix.mobile.myhelsana.main.shared

import android.content.Context
import androidx.lifecycle.z_2

/**
 * activate() publishes itemId to activeNavigation. getItemId() is a separate abstract value.
 */
abstract class NavigationItem<out T>(private val itemId: T, private val activeNavigation: z_2<T>) {
    abstract fun getTitle(context: Context): String

    abstract fun getItemId(): Any?

    fun activate() {
        activeNavigation.setValue(itemId)
    }
}
