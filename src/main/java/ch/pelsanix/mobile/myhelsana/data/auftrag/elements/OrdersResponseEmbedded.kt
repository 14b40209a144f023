/*
 * Gson-mapped embedded section of an orders response; the orders list may be absent.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag.elements

import ch.pelsanix.mobile.myhelsana.data.auftrag.OrderSchema
import com.google.gson.annotations.SerializedName

data class OrdersResponseEmbedded(
    @SerializedName("orders")
    val orders: List<OrderSchema>?
)
