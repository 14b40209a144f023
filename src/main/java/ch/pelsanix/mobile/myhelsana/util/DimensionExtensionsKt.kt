/*
 * Converts dp to pixels with the system display density, dropping any fraction.
 */
package ch.pelsanix.mobile.myhelsana.util

import android.content.res.Resources

val Int.dpToPx : Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
