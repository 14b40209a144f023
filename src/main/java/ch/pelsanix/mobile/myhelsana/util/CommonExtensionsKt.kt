/*
 * Small view, badge and cursor helpers: an animated integer counter for a TextView, attaching a
 * Material badge to a menu item's custom action view, and Cursor column lookups that return null
 * for missing columns.
 */
package ch.pelsanix.mobile.myhelsana.util

import android.animation.ValueAnimator
import android.content.res.Resources
import android.database.Cursor
import android.view.MenuItem
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.badge.BadgeDrawable as Badge
import com.google.android.material.badge.BadgeUtils
import ch.pelsanix.myPelsanix.R

fun TextView.animateIntegerValue(
    startingValue: Int,
    endingValue: Int,
    mappingFunction: (String) -> String
) {
    val timer = ValueAnimator.ofInt(startingValue, endingValue)
    timer.duration = resources.getInteger(R.integer.circle_progress_animation_length).toLong()
    // The animated Int is turned into a String before mapping, so animating 0 to 3 with a mapping
    // that appends " %" shows "0 %", then "1 %", and so on up to "3 %".
    timer.addUpdateListener { it: ValueAnimator ->
        text = mappingFunction(it.animatedValue.toString())
    }
    timer.start()
}

fun Badge.setupBadge(menuItem: MenuItem, resources: Resources, counter: Int?) {
    // If the item has no action view or no badge target, the badge is silently not set up.
    val actionView = menuItem.actionView ?: return
    val target = actionView.findViewById<ImageView>(R.id.badgeTarget) ?: return

    // The badge is attached inside a global layout callback, which runs only after the target view
    // has been laid out.
    target.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            verticalOffset = resources.getDimensionPixelSize(R.dimen.badge_vertical_offset)
            number = 0
            BadgeUtils.attachBadgeDrawable(this@setupBadge, target, actionView.findViewById<FrameLayout>(R.id.badgeParent))
            // The listener removes itself, so the badge is attached only once even if layout
            // happens again.
            target.viewTreeObserver.removeOnGlobalLayoutListener(this)
            updateBadgeCoordinates(target, actionView.findViewById<FrameLayout>(R.id.badgeParent))
            updateBadgeVisibility(counter)
        }
    })
}

fun Cursor.getColumnIndexOrNull(column: String): Int? {
    // getColumnIndex returns -1 for an unknown column, and the takeIf turns that into null.
    return getColumnIndex(column).takeIf { it >= 0 }
}

fun Cursor.getLongOrNull(column: String): Long? {
    return getColumnIndexOrNull(column)?.let(this@getLongOrNull::getLong)
}

fun Badge.updateBadgeVisibility(counter: Int?) {
    // A null, zero or negative counter hides the badge, and a count of 1 or more shows it.
    isVisible = counter != null && counter > 0
}

fun Cursor.getStringOrNull(column: String): String? {
    return getColumnIndexOrNull(column)?.let(this@getStringOrNull::getString)
}
