/*
 * Holds an optional teaser image with its title and text.
 */
package ch.pelsanix.mobile.myhelsana.main.health.viewmodel

import android.graphics.drawable.Drawable

data class LocalTeaserModel(
    val teaserImage: Drawable?,
    val teaserTitle: String,
    val teaserText: String
)
