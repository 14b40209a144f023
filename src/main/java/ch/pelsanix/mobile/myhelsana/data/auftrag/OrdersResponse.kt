/*
 * Top-level response for an order list in HAL style. The orders sit under "_embedded", which is
 * nullable, so callers must handle its absence, while "_links" is declared non-null.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.auftrag.elements.OrdersResponseEmbedded
import ch.pelsanix.mobile.myhelsana.data.auftrag.elements.OrdersResponseLinks

import com.google.gson.annotations.SerializedName

data class OrdersResponse(
        @SerializedName("_embedded")
        val embedded: OrdersResponseEmbedded?,
        @SerializedName("_links")
        val links: OrdersResponseLinks,
)
