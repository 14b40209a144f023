/*
 * Gson-mapped links section of an orders response, carrying only its self link.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag.elements

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import com.google.gson.annotations.SerializedName

data class OrdersResponseLinks(
    @SerializedName("self")
    val self: LinksItem
)
