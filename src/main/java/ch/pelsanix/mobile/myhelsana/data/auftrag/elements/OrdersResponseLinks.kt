package ch.pelsanix.mobile.myhelsana.data.auftrag.elements

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import com.google.gson.annotations.SerializedName as c_2

/**
 * The self link is declared non-null, unlike the embedded order list.
 */
data class OrdersResponseLinks(
    @c_2("self")
    val self: LinksItem
)
