/*
 * Resource lookups through ResourcesCompat with a null theme. getDrawable2 asserts the result is
 * non-null, so a null drawable throws.
 */
package ch.pelsanix.mobile.myhelsana.util

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

fun Resources.getColor(@ColorRes id: Int): Int = ResourcesCompat.getColor(this, id, null)
fun Resources.getDrawable2(@DrawableRes id: Int): Drawable = ResourcesCompat.getDrawable(this, id, null)!!
