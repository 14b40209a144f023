/*
 * Sets a positive count as an item's badge, removes it at zero or below, and ignores null.
 */
package ch.pelsanix.mobile.myhelsana.util

import com.google.android.material.bottomnavigation.BottomNavigationView

fun BottomNavigationView.setBadge(menuItemId: Int, count: Int?) = count?.let {
    if (it > 0) {
        getOrCreateBadge(menuItemId).number = it
    } else {
        removeBadge(menuItemId)
    }
}
