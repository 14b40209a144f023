package ch.pelsanix.mobile.myhelsana.data.auftrag.elements

import ch.pelsanix.mobile.myhelsana.data.auftrag.OrderSchema
import com.google.gson.annotations.SerializedName as c_2

/**
 * A null list is possible and distinct from an empty one, so callers must check both.
 */
data class OrdersResponseEmbedded(
    @c_2("orders")
    val orders: List<OrderSchema>?
)
