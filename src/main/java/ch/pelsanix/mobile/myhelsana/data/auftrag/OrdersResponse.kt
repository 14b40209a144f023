package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.auftrag.elements.OrdersResponseEmbedded
import ch.pelsanix.mobile.myhelsana.data.auftrag.elements.OrdersResponseLinks

import com.google.gson.annotations.SerializedName as c_2

/**
 * Embedded may be null, so check it before use; links are never null.
 */
data class OrdersResponse(
        @c_2("_embedded")
        val embedded: OrdersResponseEmbedded?,
        @c_2("_links")
        val links: OrdersResponseLinks,
)
