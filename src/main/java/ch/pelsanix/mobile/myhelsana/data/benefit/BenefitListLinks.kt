/*
 * Holds the list's self entry; Gson can still leave it null despite the non-null type.
 */
package ch.pelsanix.mobile.myhelsana.data.benefit

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem

import com.google.gson.annotations.SerializedName

data class BenefitListLinks(
    @SerializedName("self")
    val self: LinksItem
)
