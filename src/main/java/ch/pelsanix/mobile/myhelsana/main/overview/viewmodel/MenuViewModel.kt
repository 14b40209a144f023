/*
 * Builds a menu from three parallel typed-array resources and publishes the list through `items`.
 * Each entry is an inner-class instance, so a click posts its id to the `itemClicks` single-event
 * stream of the view model that created it. `items` has no value until `loadMenu` has run.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.viewmodel

import android.content.Context
import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel

class MenuViewModel(private val context: Context) {
    val items = MutableLiveData<List<MenuItem2>>()
    val itemClicks = SingleEventLiveData<Int>()

    fun loadMenu(@ArrayRes titles: Int, @ArrayRes icons: Int, @ArrayRes ids: Int) {
        val rTrue = context.resources.obtainTypedArray(titles)
        val rPics = context.resources.obtainTypedArray(icons)
        val rIds = context.resources.obtainTypedArray(ids)
        // The arrays are read in parallel by index, so their lengths must match. For example,
        // titles 3, icons 3 and ids 2 throws before any item is built.
        if (rTrue.length() != rPics.length() || rPics.length() != rIds.length()) {
            throw IllegalStateException("Error creating menu: array sizes do not match: titles[${rTrue.length()}],icons[${rPics.length()}],ids[${rIds.length()}]")
        }
        // Item i takes title i, icon i and id i. A slot that is not a resource reference yields
        // -1.
        val menu = (0 until rTrue.length())
                .map { index ->
                    MenuItem2(id = rIds.getResourceId(index, -1),
                            iconResource = rPics.getResourceId(index, -1),
                            title = MutableLiveData(StringResourceLabel(rTrue.getResourceId(index, -1)))
                    )
                }
        items.value = menu
        // Recycling happens only after `map` has copied every resource id into the items, so the
        // built menu does not depend on these arrays.
        rIds.recycle()
        rPics.recycle()
        rTrue.recycle()
    }

    inner class MenuItem2(val title: MutableLiveData<LocalizedText>, @DrawableRes val iconResource: Int, private val id: Int) {
        fun click() {
            // `postValue` lets a click be reported from any thread; the id reaches observers on
            // the main thread.
            itemClicks.postValue(id)
        }
    }
}
