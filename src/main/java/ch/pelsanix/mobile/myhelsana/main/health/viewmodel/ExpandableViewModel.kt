/*
 * Base for list items that can expand or collapse: expanded starts false, toggleExpanded flips it
 * and tells the notifier to update, and no animation is supplied.
 */
package ch.pelsanix.mobile.myhelsana.main.health.viewmodel

import android.view.animation.Animation
import androidx.lifecycle.MutableLiveData
import recycler.AnimatedItem
import recycler.UpdateNotifier

abstract class ExpandableViewModel : AnimatedItem {
    val expanded = MutableLiveData(false)

    /**
     * When expanded holds no value, nothing is flipped or notified and the call returns null;
     * otherwise it returns Unit after notifying.
     */
    fun toggleExpanded(updateNotifier: UpdateNotifier): Unit? = expanded.value?.let {
        expanded.value = !it
        updateNotifier.notifyUpdate()
    }

    override val animation: Animation?
        get() = null
}
