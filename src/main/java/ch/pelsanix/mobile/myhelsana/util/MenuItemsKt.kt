/*
 * Makes a menu item's custom action view behave like the plain item: its title becomes the view's
 * tooltip, and clicks go to the fragment's onOptionsItemSelected only while the item is enabled.
 */
package ch.pelsanix.mobile.myhelsana.util

import android.view.MenuItem
import androidx.appcompat.widget.TooltipCompat
import androidx.fragment.app.Fragment

fun MenuItem.setupActionView(fragment: Fragment) {
    actionView?.apply {
        TooltipCompat.setTooltipText(this, title)
        setOnClickListener {
            if(this@setupActionView.isEnabled) {
                fragment.onOptionsItemSelected(this@setupActionView)
            }
        }
    }
}
